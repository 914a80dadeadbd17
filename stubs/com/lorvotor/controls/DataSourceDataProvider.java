// Stands for the missing part of the chart library: the provider a data source reads its rows from.
package com.lorvotor.controls;

public interface DataSourceDataProvider
{
	Object getItemValue(Object item, String valueName);

	DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value);

	boolean setDeferAutoRefresh(boolean value);

	String[] setPropertiesRequested(String[] value);

	DataSourceDataProviderUpdateNotifier setUpdateNotifier(DataSourceDataProviderUpdateNotifier value);

	void addOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener);

	void removeOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener);

	SortDescriptionCollection getSortDescriptions();

	FilterExpressionCollection getFilterExpressions();

	int getActualCount();

	DataSourceSchema getActualSchema();

	void notifySetItem(int index, Object oldItem, Object newItem);

	void notifyClearItems();

	void notifyInsertItem(int index, Object newItem);

	void notifyRemoveItem(int index, Object oldItem);

	void queueAutoRefresh();

	void flushAutoRefresh();

	void refresh();

	boolean getIsItemIndexLookupSupported();

	boolean getIsKeyIndexLookupSupported();

	int indexOfItem(Object item);

	int indexOfKey(Object[] key);
}
