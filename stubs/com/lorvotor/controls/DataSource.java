// Stands for the missing part of the chart library: the common interface of the data sources.
package com.lorvotor.controls;

public interface DataSource
{
	boolean isPlaceholderItem(int index);

	DataSourceSchema getActualSchema();

	int getActualCount();

	int setFirstVisibleIndexRequested(int value);

	int getFirstVisibleIndexRequested();

	int setLastVisibleIndexRequested(int value);

	int getLastVisibleIndexRequested();

	DataSourceUpdateNotifier setUpdateNotifier(DataSourceUpdateNotifier value);

	DataSourceUpdateNotifier getUpdateNotifier();

	Object getItemAtIndex(int index);

	Object getItemProperty(Object item, String propertyName);

	Object getItemPropertyAtIndex(int index, String valueName);

	boolean getIsVirtual();

	DataSourceExecutionContext getExecutionContext();

	void addOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener);

	void removeOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener);

	boolean getIsSortingSupported();

	boolean getIsFilteringSupported();

	SortDescriptionCollection getSortDescriptions();

	FilterExpressionCollection getFilterExpressions();

	boolean setDeferAutoRefresh(boolean value);

	boolean getDeferAutoRefresh();

	String[] setPrimaryKey(String[] value);

	String[] getPrimaryKey();

	String[] getActualPrimaryKey();

	String[] setPropertiesRequested(String[] value);

	String[] getPropertiesRequested();

	boolean getNotifyUsingSourceIndexes();

	boolean getIsItemIndexLookupSupported();

	boolean getIsKeyIndexLookupSupported();

	void notifySetItem(int index, Object oldItem, Object newItem);

	void notifyClearItems();

	void notifyInsertItem(int index, Object newItem);

	void notifyRemoveItem(int index, Object oldItem);

	void queueAutoRefresh();

	void flushAutoRefresh();

	void refresh();

	int indexOfItem(Object item);

	int indexOfKey(Object[] key);
}
