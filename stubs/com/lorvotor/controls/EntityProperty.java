// Stands for the missing part of the chart library: a property of an OData entity type.
package com.lorvotor.controls;

public class EntityProperty
{
	private String _name;
	private Class<?> _type;

	public EntityProperty(String name, Class<?> type)
	{
		this._name = name;
		this._type = type;
	}

	public String getName()
	{
		return this._name;
	}

	public Class<?> getType()
	{
		return this._type;
	}
}
