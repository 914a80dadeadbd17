package com.lorvotor.controls;

/**
 * Non-generic interface used whenever something wants to enumerate a collection
 * without access to its item type.
 */
interface IEnumerable
{

	/**
	 * Untyped enumeration; items come back as Object.
	 */
	IEnumerator getEnumeratorObject();
}
