// Stands for the missing part of the chart library: a data provider over an in-memory list.
package com.lorvotor.controls;

public interface DataSourceLocalDataProvider extends DataSourceDataProvider, DataSourceSupportsIndexedAccess
{
	Object setDataSource(Object value);

	boolean getIsSortingSupported();
}
