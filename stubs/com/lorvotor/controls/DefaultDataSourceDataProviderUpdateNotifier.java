// Stands for the missing part of the chart library: passes data provider updates to its data source.
package com.lorvotor.controls;

public class DefaultDataSourceDataProviderUpdateNotifier implements DataSourceDataProviderUpdateNotifier
{
	private BaseDataSourceImplementation _owner;

	public DefaultDataSourceDataProviderUpdateNotifier(BaseDataSourceImplementation owner)
	{
		this._owner = owner;
	}
}
