// Stands for the missing part of the chart library: the callback for a loaded page.
package com.lorvotor.controls;

public abstract class DataSourcePageLoadedCallback
{
	public DataSourcePageLoadedCallback(Object target, String targetMethod)
	{
	}

	public abstract void invoke(DataSourcePage page, int currentFullCount, int actualPageSize);
}
