// Stands for the missing part of the chart library: a map whose keys and values are kept in parallel lists, removed slots being flagged rather than compacted.
package com.lorvotor.controls;

import java.util.HashMap;

public class FastIterationDictionary__2<TKey, TValue>
{
	private final List__1<TKey> _keyList;
	private final List__1<TValue> _valueList;
	private final List__1<Boolean> _removedList = new List__1<Boolean>(new TypeInfo(Boolean.class));
	private final HashMap<TKey, Integer> _index = new HashMap<TKey, Integer>();

	public FastIterationDictionary__2(TypeInfo keyType, TypeInfo valueType)
	{
		this._keyList = new List__1<TKey>(keyType);
		this._valueList = new List__1<TValue>(valueType);
	}

	public List__1<TKey> getKeyList()
	{
		return this._keyList;
	}

	public List__1<TValue> getValueList()
	{
		return this._valueList;
	}

	public List__1<Boolean> getRemovedList()
	{
		return this._removedList;
	}

	public int getCount()
	{
		return this._index.size();
	}

	public boolean containsKey(TKey key)
	{
		return this._index.containsKey(key);
	}

	public TValue getItem(TKey key)
	{
		Integer i = this._index.get(key);
		return i == null ? null : this._valueList.getItem(i);
	}

	public void add(TKey key, TValue value)
	{
		this.remove(key);
		this._index.put(key, this._keyList.getCount());
		this._keyList.add(key);
		this._valueList.add(value);
		this._removedList.add(Boolean.FALSE);
	}

	public boolean remove(TKey key)
	{
		Integer i = this._index.remove(key);
		if (i == null) return false;
		this._removedList.setItem(i, Boolean.TRUE);
		return true;
	}

	public void clear()
	{
		this._index.clear();
		this._keyList.clear();
		this._valueList.clear();
		this._removedList.clear();
	}
}
