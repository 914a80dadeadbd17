// Stands for the missing part of the chart library: what changed in a collection.
package com.lorvotor.controls;

public class NotifyCollectionChangedEventArgs
{
	private NotifyCollectionChangedAction _action;
	private IList _newItems;
	private IList _oldItems;
	private int _newStartingIndex = -1;
	private int _oldStartingIndex = -1;

	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action)
	{
		this._action = action;
	}

	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object changedItem, int index)
	{
		this._action = action;
		if (action == NotifyCollectionChangedAction.REMOVE)
		{
			this._oldItems = itemList(changedItem);
			this._oldStartingIndex = index;
		}
		else
		{
			this._newItems = itemList(changedItem);
			this._newStartingIndex = index;
		}
	}

	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object newItem, Object oldItem, int index)
	{
		this._action = action;
		this._newItems = itemList(newItem);
		this._oldItems = itemList(oldItem);
		this._newStartingIndex = index;
		this._oldStartingIndex = index;
	}

	private static IList itemList(Object item)
	{
		List__1<Object> ret = new List__1<Object>(new TypeInfo(Object.class));
		ret.add(item);
		return ret;
	}

	public NotifyCollectionChangedAction getAction()
	{
		return this._action;
	}

	public IList getNewItems()
	{
		return this._newItems;
	}

	public IList getOldItems()
	{
		return this._oldItems;
	}

	public int getNewStartingIndex()
	{
		return this._newStartingIndex;
	}

	public int getOldStartingIndex()
	{
		return this._oldStartingIndex;
	}
}
