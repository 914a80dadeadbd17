// Stands for the missing part of the chart library: a value in LRUCache__2 with its last use.
package com.lorvotor.controls;

public class LRUCacheItem__2<TKey, TValue>
{
	private TKey _key;
	private TValue _value;
	private long _lastUsed;

	public LRUCacheItem__2(TKey key, TValue value, long lastUsed)
	{
		this._key = key;
		this._value = value;
		this._lastUsed = lastUsed;
	}

	public TKey getKey()
	{
		return this._key;
	}

	public TValue getValue()
	{
		return this._value;
	}

	public long getLastUsed()
	{
		return this._lastUsed;
	}

	public void setLastUsed(long value)
	{
		this._lastUsed = value;
	}
}
