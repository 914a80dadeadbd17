package com.lorvotor.controls;

/**
 * Non-generic collection interface that exposes the number of items.
 */
interface ICollection
{

	/**
	 * Item count, for callers that do not know the item type.
	 */
	int getCount();
}
