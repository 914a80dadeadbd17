// Stands for the missing part of the chart library: the base of a typed enumerator written inline.
package com.lorvotor.controls;

public abstract class EnumeratorImpl__1<T> implements IEnumerator__1<T>
{
	private TypeInfo _elementType;

	public EnumeratorImpl__1(TypeInfo elementType)
	{
		this._elementType = elementType;
	}

	public TypeInfo getTypeInfo()
	{
		return this._elementType;
	}
}
