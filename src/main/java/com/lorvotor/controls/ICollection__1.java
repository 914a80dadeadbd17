/*
 * Generic collection contract covering add, remove, membership, copying, count, the read-only flag
 * and element type info.
 */
package com.lorvotor.controls;

interface ICollection__1<T> extends IEnumerable__1<T>, IEnumerable, IHasTypeParameters
{
	void add(T item);
	void clear();
	boolean contains(T item);
	void copyTo(T[] array, int arrayIndex);
	int getCount();
	boolean getIsReadOnly();
	boolean remove(T item);
	TypeInfo getTypeInfo();
}
