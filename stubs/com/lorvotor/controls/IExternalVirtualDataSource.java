// Stands for the missing part of the chart library: the public virtual data source as its implementation sees it.
package com.lorvotor.controls;

public interface IExternalVirtualDataSource
{
	void resetCache();

	DataSourceVirtualDataProvider resolveDataProvider();
}
