// Stands for the missing part of the chart library: a property of an OData entity type.
package com.lorvotor.controls;

public class EntityProperty
{
}
