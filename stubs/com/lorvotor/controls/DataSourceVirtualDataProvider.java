// Stands for the missing part of the chart library: a data provider that loads rows page by page.
package com.lorvotor.controls;

public interface DataSourceVirtualDataProvider extends DataSourceDataProvider
{
	void setPageSizeRequested(int value);

	void setPageLoaded(DataSourcePageLoadedCallback value);

	void addPageRequest(int pageIndex, DataSourcePageRequestPriority priority);

	void removePageRequest(int pageIndex);
}
