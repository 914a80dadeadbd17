// Stands for the missing part of the chart library: a typed set.
package com.lorvotor.controls;

import java.util.HashSet;

public class HashSet__1<T>
{
	private final HashSet<T> _items = new HashSet<T>();

	public HashSet__1(TypeInfo elementType)
	{
	}

	public boolean contains(T item)
	{
		return this._items.contains(item);
	}

	public boolean add(T item)
	{
		return this._items.add(item);
	}
}
