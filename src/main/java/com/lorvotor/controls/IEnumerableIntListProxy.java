/*
 * Wraps an IntList as a typed Integer enumerable. Enumerator and type info calls are forwarded to
 * the list, and getInternalList returns it.
 */
package com.lorvotor.controls;

class IEnumerableIntListProxy implements IEnumerable__1<Integer>
{
	IntList _list = null;
	public IEnumerableIntListProxy(IntList list)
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
	public IEnumerator__1<Integer> getEnumerator()
	{
		return _list.getEnumerator();
	}
	public IntList getInternalList()
	{
		return this._list;
	}
}
