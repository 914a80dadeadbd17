/*
 * Receives the collection object whenever that collection reports a change.
 */
package com.lorvotor.controls;

public interface SyncableObservableCollectionChangedListener
{
	void onChanged(Object collection);
}
