package com.lorvotor.controls;

/**
 * Internal interface used for specifying ItemType to the handshake with collection types going across.
 */
interface IEnumerable__1<T> extends IEnumerable, IHasTypeParameters
{


	IEnumerator__1<T> getEnumerator();
	/**
	 * Supplies the item type at runtime, because Java generics are erased.
	 */
	TypeInfo getTypeInfo();
}
