/*
 * Callback invoked with a data provider and its schema-changed event arguments.
 */
package com.lorvotor.controls;

public interface OnDataSourceDataProviderSchemaChangedListener
{
	void onSchemaChanged(DataSourceDataProvider sender, DataSourceDataProviderSchemaChangedEvent args);
}
