// Stands for the missing part of the chart library: an entity set of an OData schema.
package com.lorvotor.controls;

public class EntitySet
{
}
