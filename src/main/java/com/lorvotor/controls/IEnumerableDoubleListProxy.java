/*
 * Wraps a DoubleList as a typed Double enumerable. Enumerator and type info calls are forwarded to
 * the wrapped list, and getInternalList returns that same list.
 */
package com.lorvotor.controls;

class IEnumerableDoubleListProxy implements IEnumerable__1<Double>
{
	DoubleList _list = null;
	public IEnumerableDoubleListProxy(DoubleList list)
	{
		_list = list;
	}
	public IEnumerator getEnumeratorObject()
	{
		return _list.getEnumeratorObject();
	}
	public TypeInfo getTypeInfo()
	{
		return _list.getTypeInfo();
	}
	public IEnumerator__1<Double> getEnumerator()
	{
		return _list.getEnumerator();
	}
	public DoubleList getInternalList()
	{
		return this._list;
	}
}
