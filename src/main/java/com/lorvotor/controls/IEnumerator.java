/*
 * Non-generic cursor: moveNext advances, and getCurrentObject returns the current item.
 */
package com.lorvotor.controls;

interface IEnumerator
{
	Object getCurrentObject();

	boolean moveNext();
}
