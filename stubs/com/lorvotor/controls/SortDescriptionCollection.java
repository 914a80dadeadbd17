// Stands for the missing part of the chart library: the sort descriptions of a data source.
package com.lorvotor.controls;

public class SortDescriptionCollection
{
	private SyncableObservableCollection__1<SortDescription> _inner = new SyncableObservableCollection__1<SortDescription>(new TypeInfo(SortDescription.class));

	public SortDescriptionCollection setSyncTarget(SortDescriptionCollection value)
	{
		this._inner.setSyncTarget(value == null ? null : value._inner);
		return value;
	}

	public void addListener(NotifyCollectionChangedEventHandler eventHandler)
	{
		this._inner.addListener(eventHandler);
	}

	public IList__1<SortDescription> getAll()
	{
		return this._inner.getAll();
	}
}
