// Stands for the missing part of the chart library: the public virtual data source as its implementation sees it.
package com.lorvotor.controls;

public class ExternalVirtualDataSourceImpl implements IExternalVirtualDataSource
{
	private VirtualDataSource _owner;

	public ExternalVirtualDataSourceImpl(VirtualDataSource owner)
	{
		this._owner = owner;
	}
}
