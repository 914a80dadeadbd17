// Stands for the missing part of the chart library: passes data provider schema changes to its data source.
package com.lorvotor.controls;

public class DefaultDataProviderSchemaChangedListener
{
	private BaseDataSourceImplementation _owner;

	public DefaultDataProviderSchemaChangedListener(BaseDataSourceImplementation owner)
	{
		this._owner = owner;
	}
}
