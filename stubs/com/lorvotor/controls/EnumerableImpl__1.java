// Stands for the missing part of the chart library: the base of a typed enumerable written inline.
package com.lorvotor.controls;

public abstract class EnumerableImpl__1<T> implements IEnumerable__1<T>
{
	private TypeInfo _elementType;

	public EnumerableImpl__1(TypeInfo elementType)
	{
		this._elementType = elementType;
	}

	public TypeInfo getTypeInfo()
	{
		return this._elementType;
	}
}
