/*
 * Gathers rectangle bounds through tryAdd, which reports acceptance; clear resets the collection.
 */
package com.lorvotor.controls;

interface IDetectsCollisions
{

	void clear();

	boolean tryAdd(Rect bounds);
}
