/*
 * Supplies custom equality and hash codes for values of T.
 */
package com.lorvotor.controls;

interface IEqualityComparer__1<T> extends IHasTypeParameters
{

	boolean equals(T x, T y);

	int getHashCode(T obj);
	TypeInfo getTypeInfo();
}
