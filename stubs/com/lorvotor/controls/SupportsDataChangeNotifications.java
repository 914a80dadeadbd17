// Stands for the missing part of the chart library: told of each change to a list of items.
package com.lorvotor.controls;

public interface SupportsDataChangeNotifications
{
	void notifyClearItems();

	void notifyInsertItem(int index, Object newItem);

	void notifyRemoveItem(int index, Object oldItem);

	void notifySetItem(int index, Object oldItem, Object newItem);
}
