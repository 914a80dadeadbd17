/*
 * Orders this object against another through an integer comparison result.
 */
package com.lorvotor.controls;

interface IComparable
{
	int compareTo(Object other);
}
