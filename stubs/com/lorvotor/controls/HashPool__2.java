// Stands for the missing part of the chart library: a pool of reusable objects by key.
package com.lorvotor.controls;

public class HashPool__2<TKey, TValue>
{
	private final Dictionary__2<TKey, TValue> _active;

	public HashPool__2(TypeInfo keyType, TypeInfo valueType)
	{
		this._active = new Dictionary__2<TKey, TValue>(keyType, valueType);
	}

	public IEnumerable__1<TKey> getActiveKeys()
	{
		return this._active.getKeys();
	}

	public int getActiveCount()
	{
		return this._active.getCount();
	}

	public void remove(TKey key)
	{
		this._active.removeKey(key);
	}
}
