/*
 * Typed cursor that adds getCurrent and element type info to the base.
 */
package com.lorvotor.controls;

interface IEnumerator__1<T> extends IEnumerator, IHasTypeParameters
{

	T getCurrent();
	TypeInfo getTypeInfo();
}
