// Stands for the missing part of the chart library: a map keyed by object.
package com.lorvotor.controls;

import java.util.HashMap;

public class Dictionary
{
	private final HashMap<Object, Object> _items = new HashMap<Object, Object>();

	public Object getItem(Object key)
	{
		return this._items.get(key);
	}

	public Object setItem(Object key, Object value)
	{
		this._items.put(key, value);
		return value;
	}

	public boolean containsKey(Object key)
	{
		return this._items.containsKey(key);
	}

	public void remove(Object key)
	{
		this._items.remove(key);
	}
}
