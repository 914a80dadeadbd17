// Stands for the missing part of the chart library: run-time type of a generic value.
package com.lorvotor.controls;

public class TypeInfo
{
	public TypeInfo[] baseTypeInfos;
	public TypeInfo[] typeParameters;
	private Class<?> _type;

	public TypeInfo(Class<?> type)
	{
		this._type = type;
	}

	public TypeInfo(Class<?> type, TypeInfo[] typeParameters)
	{
		this._type = type;
		this.typeParameters = typeParameters;
	}

	public Class<?> getType()
	{
		return this._type;
	}
}
