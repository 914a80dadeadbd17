// Stands for the missing part of the chart library: passes data provider schema changes on to its data source.
package com.lorvotor.controls;

public class DefaultDataProviderSchemaChangedListener implements OnDataSourceDataProviderSchemaChangedListener
{
	private BaseDataSourceImplementation _owner;

	public DefaultDataProviderSchemaChangedListener(BaseDataSourceImplementation owner)
	{
		this._owner = owner;
	}

	public void onSchemaChanged(DataSourceDataProvider sender, DataSourceDataProviderSchemaChangedEvent args)
	{
		this._owner.onDataProviderSchemaChanged(sender, args);
	}
}
