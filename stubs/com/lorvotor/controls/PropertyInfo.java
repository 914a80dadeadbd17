// Stands for the missing part of the chart library: a readable property or field of a type.
package com.lorvotor.controls;

import java.lang.reflect.Method;

public class PropertyInfo
{
	private String _name;
	private Method _getMethod;
	private Class<?> _type;

	public PropertyInfo(String name, Method getMethod, Class<?> type)
	{
		this._name = name;
		this._getMethod = getMethod;
		this._type = type;
	}

	public String getName()
	{
		return this._name;
	}

	public Method getGetMethod()
	{
		return this._getMethod;
	}

	public Class<?> getType()
	{
		return this._type;
	}
}
