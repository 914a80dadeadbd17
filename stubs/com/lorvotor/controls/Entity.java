// Stands for the missing part of the chart library: an entity type of an OData schema.
package com.lorvotor.controls;

public class Entity
{
	private Dictionary__2<String, EntityProperty> _properties;
	private List__1<String> _primaryKey;

	public Entity(Dictionary__2<String, EntityProperty> properties, List__1<String> primaryKey)
	{
		this._properties = properties;
		this._primaryKey = primaryKey;
	}

	public Dictionary__2<String, EntityProperty> getProperties()
	{
		return this._properties;
	}

	public List__1<String> getPrimaryKey()
	{
		return this._primaryKey;
	}
}
