// Stands for the missing part of the chart library: the public base of the data sources, forwarding to its implementation.
package com.lorvotor.controls;

public class BaseDataSource
{
	private BaseDataSourceImplementation _implementation;

	BaseDataSource(BaseDataSourceImplementation implementation, android.content.Context context)
	{
		this._implementation = implementation;
	}

	BaseDataSourceImplementation getImplementation()
	{
		return this._implementation;
	}
}
