// Stands for the missing part of the chart library: hands the public virtual data source to its implementation.
package com.lorvotor.controls;

public class ExternalVirtualDataSourceImpl implements IExternalVirtualDataSource
{
	private VirtualDataSource _owner;

	public ExternalVirtualDataSourceImpl(VirtualDataSource owner)
	{
		this._owner = owner;
	}

	public void resetCache()
	{
		this._owner.doResetCache();
	}

	public DataSourceVirtualDataProvider resolveDataProvider()
	{
		return this._owner.resolveDataProvider();
	}
}
