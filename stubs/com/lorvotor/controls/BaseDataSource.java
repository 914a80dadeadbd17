// Stands for the missing part of the chart library: the public base of the data sources, forwarding to its implementation.
package com.lorvotor.controls;

import android.content.Context;

public class BaseDataSource
{
	private BaseDataSourceImplementation _implementation;

	BaseDataSource(BaseDataSourceImplementation implementation, Context context)
	{
		this._implementation = implementation;
	}

	BaseDataSourceImplementation getImplementation()
	{
		return this._implementation;
	}

	public boolean isPlaceholderItem(int index)
	{
		return this.getImplementation().isPlaceholderItem(index);
	}

	public Object getItemAtIndex(int index)
	{
		return this.getImplementation().getItemAtIndex(index);
	}

	public Object getItemPropertyAtIndex(int index, String valueName)
	{
		return this.getImplementation().getItemPropertyAtIndex(index, valueName);
	}

	public int indexOfItem(Object item)
	{
		return this.getImplementation().indexOfItem(item);
	}
}
