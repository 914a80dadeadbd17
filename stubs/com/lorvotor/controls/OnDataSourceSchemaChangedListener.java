// Stands for the missing part of the chart library: told when a data source's schema changes.
package com.lorvotor.controls;

public interface OnDataSourceSchemaChangedListener
{
	void onSchemaChanged(Object sender, DataSourceSchemaChangedEvent args);
}
