// Stands for the missing part of the chart library: passes data provider changes on to its data source.
package com.lorvotor.controls;

public class DefaultDataSourceDataProviderUpdateNotifier implements DataSourceDataProviderUpdateNotifier
{
	private BaseDataSourceImplementation _owner;

	public DefaultDataSourceDataProviderUpdateNotifier(BaseDataSourceImplementation owner)
	{
		this._owner = owner;
	}

	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		this._owner.onSetItem(index, oldItem, newItem);
	}

	public void notifyClearItems()
	{
		this._owner.onClearItems();
	}

	public void notifyInsertItem(int index, Object newItem)
	{
		this._owner.onInsertItem(index, newItem);
	}

	public void notifyRemoveItem(int index, Object oldItem)
	{
		this._owner.onRemoveItem(index, oldItem);
	}
}
