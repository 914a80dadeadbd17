// Stands for the missing part of the chart library: an entity type of an OData schema.
package com.lorvotor.controls;

public class Entity
{
}
