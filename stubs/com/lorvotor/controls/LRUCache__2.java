// Stands for the missing part of the chart library: a map that drops its least recently used item when full.
package com.lorvotor.controls;

public class LRUCache__2<TKey, TValue>
{
	private FastIterationDictionary__2<TKey, LRUCacheItem__2<TKey, TValue>> _cache;
	private int _maxItems;
	private long _clock;

	public LRUCache__2(TypeInfo keyType, TypeInfo valueType, int maxItems)
	{
		this._cache = new FastIterationDictionary__2<TKey, LRUCacheItem__2<TKey, TValue>>(keyType, new TypeInfo(LRUCacheItem__2.class));
		this._maxItems = maxItems;
	}

	public FastIterationDictionary__2<TKey, LRUCacheItem__2<TKey, TValue>> getInnerCache()
	{
		return this._cache;
	}

	public int getMaxItems()
	{
		return this._maxItems;
	}

	public void setMaxItems(int value)
	{
		this._maxItems = value;
		this.trim();
	}

	public int getCount()
	{
		return this._cache.getCount();
	}

	public boolean containsKey(TKey key)
	{
		return this._cache.containsKey(key);
	}

	public TValue getItem(TKey key)
	{
		LRUCacheItem__2<TKey, TValue> item = this._cache.getItem(key);
		item.setLastUsed(++this._clock);
		return item.getValue();
	}

	public void setItem(TKey key, TValue value)
	{
		if (this._cache.containsKey(key))
		{
			this._cache.remove(key);
		}
		this._cache.add(key, new LRUCacheItem__2<TKey, TValue>(key, value, ++this._clock));
		this.trim();
	}

	public boolean remove(TKey key)
	{
		return this._cache.remove(key);
	}

	public void clear()
	{
		this._cache.clear();
	}

	private void trim()
	{
		while (this._maxItems > 0 && this._cache.getCount() > this._maxItems)
		{
			LRUCacheItem__2<TKey, TValue> oldest = null;
			List__1<LRUCacheItem__2<TKey, TValue>> values = this._cache.getValueList();
			List__1<Boolean> removed = this._cache.getRemovedList();
			for (int i = 0; i < values.getCount(); i++)
			{
				if (!removed.inner[i] && (oldest == null || values.inner[i].getLastUsed() < oldest.getLastUsed()))
				{
					oldest = values.inner[i];
				}
			}
			if (oldest == null)
			{
				return;
			}
			this._cache.remove(oldest.getKey());
		}
	}
}
