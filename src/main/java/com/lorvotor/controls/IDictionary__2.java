/*
 * Generic key-value map that adds, reads, replaces and removes entries by key, tests keys and
 * lists keys and values. tryGetValue returns a found value through a by-reference parameter.
 */
package com.lorvotor.controls;

interface IDictionary__2<TKey, TValue> extends ICollection__1<KeyValuePair__2<TKey, TValue>>, IEnumerable__1<KeyValuePair__2<TKey, TValue>>, IEnumerable, IHasTypeParameters
{

	void add(TKey key, TValue value);

	void clear();


	boolean containsKey(TKey key);


	int getCount();

	TValue getItem(TKey key);

	IEnumerable__1<TKey> getKeys();


	IEnumerable__1<TValue> getValues();


	boolean removeKey(TKey key);

	TValue setItem(TKey key, TValue value);

	boolean tryGetValue(TKey key, ByRefParam<TValue> value);

	TypeInfo getTypeInfo();

}
