// Stands for the missing part of the chart library: told of changes to a data provider's rows.
package com.lorvotor.controls;

public interface DataSourceDataProviderUpdateNotifier
{
	void notifySetItem(int index, Object oldItem, Object newItem);

	void notifyClearItems();

	void notifyInsertItem(int index, Object newItem);

	void notifyRemoveItem(int index, Object oldItem);
}
