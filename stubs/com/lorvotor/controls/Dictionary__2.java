// Stands for the missing part of the chart library: a typed map.
package com.lorvotor.controls;

import java.util.LinkedHashMap;

public class Dictionary__2<TKey, TValue>
{
	private final LinkedHashMap<TKey, TValue> _items = new LinkedHashMap<TKey, TValue>();
	private final TypeInfo _keyType;
	private final TypeInfo _valueType;

	public Dictionary__2(TypeInfo keyType, TypeInfo valueType)
	{
		this._keyType = keyType;
		this._valueType = valueType;
	}

	public Dictionary__2(TypeInfo keyType, TypeInfo valueType, int capacity)
	{
		this(keyType, valueType);
	}

	public void add(TKey key, TValue value)
	{
		this._items.put(key, value);
	}

	public TValue getItem(TKey key)
	{
		return this._items.get(key);
	}

	public TValue setItem(TKey key, TValue value)
	{
		this._items.put(key, value);
		return value;
	}

	public boolean containsKey(TKey key)
	{
		return this._items.containsKey(key);
	}

	public boolean removeKey(TKey key)
	{
		boolean had = this._items.containsKey(key);
		this._items.remove(key);
		return had;
	}

	public boolean tryGetValue(TKey key, ByRefParam<TValue> value)
	{
		if (!this._items.containsKey(key)) return false;
		value.value = this._items.get(key);
		return true;
	}

	public void clear()
	{
		this._items.clear();
	}

	public int getCount()
	{
		return this._items.size();
	}

	public IEnumerable__1<TKey> getKeys()
	{
		List__1<TKey> ret = new List__1<TKey>(this._keyType);
		for (TKey key : this._items.keySet()) ret.add(key);
		return ret;
	}

	public IEnumerable__1<TValue> getValues()
	{
		List__1<TValue> ret = new List__1<TValue>(this._valueType);
		for (TValue value : this._items.values()) ret.add(value);
		return ret;
	}
}
