// Stands for the missing part of the chart library: an entity set of an OData schema, naming its entity type.
package com.lorvotor.controls;

public class EntitySet
{
	private String _entityName;

	public EntitySet(String entityName)
	{
		this._entityName = entityName;
	}

	public String getEntityName()
	{
		return this._entityName;
	}
}
