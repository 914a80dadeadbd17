/*
 * Maintains a filtered and optionally sorted copy of an indexed data source and keeps it current
 * as single-item change notifications arrive. refresh rebuilds the whole copy, while
 * notifyInsertItem, notifyRemoveItem and notifySetItem patch it in place. With a comparer they
 * find positions by binary search; without one they map source positions to view positions by
 * walking the source alongside the view. Insertions and removals in the view are passed on to the
 * update notifier when one is set.
 */
package com.lorvotor.controls;

import java.util.Comparator;

class RearrangedListView implements SupportsDataChangeNotifications
{
	private RearrangedListViewFilter _filter;

	private Comparator<Object> _sortComparer;

	/**
	 * Receives the view's own change notifications; when null, edits are applied without notice.
	 */
	private SupportsDataChangeNotifications _updateNotifier;

	private List__1<Object> _view;
	private DataSourceSupportsIndexedAccess _source;
	//the source of this view

	public IList getView()
	{
		return this._view;
	}
	//this is the list that we refresh and use for indexed access.

	public RearrangedListView(DataSourceSupportsIndexedAccess sourceList)
	{

		_source = sourceList;
	}

	public Comparator<Object> setSortComparer(Comparator<Object> value)
	{
		_sortComparer = value;
		return value;
	}
	public Comparator<Object> getSortComparer()
	{
		return _sortComparer;
	}

	public RearrangedListViewFilter setFilter(RearrangedListViewFilter value)
	{
		_filter = value;
		return value;
	}
	public RearrangedListViewFilter getFilter()
	{
		return _filter;
	}

	public SupportsDataChangeNotifications setUpdateNotifier(SupportsDataChangeNotifications value)
	{
		_updateNotifier = value;
		return value;
	}
	public SupportsDataChangeNotifications getUpdateNotifier()
	{
		return _updateNotifier;
	}
	/**
	 * Items keep source order, minus those the filter rejects, before the optional sort. When the
	 * source is null the view is only emptied and no notification is sent.
	 */
	public void refresh()
	{
		// reset the _view reference to avoid rebuilding the view if it already points to the _source
		if (this._view == this._source || this._view == null)
		{
			this._view = new List__1<Object>(new TypeInfo(Object.class));
		}

		this._view.clear();
		if (this._source != null)
		{
			int sourceCount = this._source.getActualCount();
			Object temp;
			if (this._filter == null)
			{
				for (int i = 0; i < sourceCount; i++)
				{
					this._view.addObject(this._source.getItemAtIndex(i));
				}
			}
			else
			{
				for (int i = 0; i < sourceCount; i++)
				{
					temp = this._source.getItemAtIndex(i);
					if (this._filter.invoke(temp))
					{
						this._view.addObject(temp);
					}
				}
			}
			if (this._sortComparer != null)
			{
				this._view.sort(this._sortComparer);
			}

			// send a clearitems notification instead of adding each one.
			if (this.getUpdateNotifier() != null)
			{
				this.getUpdateNotifier().notifyClearItems();
			}
		}
	}

	private void onClearItems()
	{
		this._view.clear();
        if (this.getUpdateNotifier() != null)
		{
            this.getUpdateNotifier().notifyClearItems();
		}
	}

	/**
	 * Handled as a removal of oldItem followed by an insertion of newItem, so the new item lands
	 * at its sorted position or, when unsorted, at the view slot for index. If either item is
	 * filtered out, only the other half takes effect.
	 */
	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		if (this._sortComparer != null)
		{
			this.removeOldFromSorted(oldItem);
			this.addNewToSorted(newItem);
		}
		else
		{
			this.removeOldFromUnsorted(index, oldItem);
			this.addNewToUnsorted(index, newItem);
		}
	}

	private void addNewToUnsorted(int index, Object newItem)
	{
		if (this.shouldShow(newItem))
		{
			int viewIndex = this.findUnsortedViewIndexForSourceIndex(index);
			this.onInsertItem(viewIndex, newItem);
		}
	}

	private void onInsertItem(int newIndex, Object newItem)
	{
		this._view.insertObject(newIndex, newItem);
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifyInsertItem(newIndex, newItem);
		}
	}

	/**
	 * Null-tolerant equality: two nulls match, a null and a non-null never do, otherwise equals
	 * decides.
	 */
	private boolean itemsAreEqual(Object item1, Object item2)
	{
		boolean result = false;
		if (item1 == null && item2 == null)
		{
			result = true;
		}
		else if ((item1 == null && item2 != null) || (item1 != null && item2 == null))
		{
			//false
		}
		else
		{
			result = item1.equals(item2);
		}
		return result;
	}

	/**
	 * Without a filter, view and source positions coincide. With one, this walks the source items
	 * before index and advances the view position only when a source item equals the next view
	 * item. Example: the filter keeps evens, source [1,2,3,4], view [2,4], index 3. Item 1 is
	 * skipped, 2 matches (view 1) and 3 is skipped, so the result is 1.
	 */
	private int findUnsortedViewIndexForSourceIndex(int index)
	{
		if (this._filter != null)
		{
			int sourceIndex = 0;
			int viewIndex = 0;
			int viewCount = this._view.getCount();
			while (sourceIndex < index && viewIndex < viewCount)
			{
				Object sourceItem = this._source.getItemAtIndex(sourceIndex);
				if (this.itemsAreEqual(sourceItem, this._view.inner[viewIndex]))
				{
					viewIndex++;
					sourceIndex++;
				}
				else
				{
					//keep the same view index, increase the source index
					sourceIndex++;
				}
			}
			index = viewIndex;
		}
		return index;
	}

	/**
	 * Removes only when the mapped view slot equals oldItem, so a source item the filter had
	 * hidden leaves the view untouched.
	 */
	private void removeOldFromUnsorted(int index, Object oldItem)
	{
		int viewIndex = this.findUnsortedViewIndexForSourceIndex(index);
		if (viewIndex < this._view.getCount())
		{
			if (this.itemsAreEqual(oldItem, this._view.inner[viewIndex]))
			{
				this.onRemoveItem(viewIndex, oldItem);
			}
		}
	}

	private void onRemoveItem(int oldIndex, Object oldItem)
	{
		this._view.removeAt(oldIndex);
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifyRemoveItem(oldIndex, oldItem);
		}
	}

	private void addNewToSorted(Object newItem)
	{
		if (this.shouldShow(newItem))
		{
			// A negative result is read as the complement of the insertion point; for example, -3
			// becomes 2, placing the item before the third entry.
			int newIndex = this._view.binarySearch(newItem, _sortComparer);
			if (newIndex < 0)
			{
				newIndex = ~newIndex;
			}
			this.onInsertItem(newIndex, newItem);
		}
	}

	private void removeOldFromSorted(Object oldItem)
	{
		// The comparer may rank distinct items as equal, so a hit only marks a neighbourhood. The
		// loop probes distances 0, 1, 2 and so on, left first and then right, until an entry
		// equals oldItem. If none does, the closing check removes the hit only when it equals
		// oldItem or both are null.
		int oldIndex = this._view.binarySearch(oldItem, _sortComparer);
		if (oldIndex >= 0)
		{
			//it's an index, so find it directly
			//if binarySearch returns an index directly,
			// then we might still have some matching items on the left and right
			int count = this._view.getCount();
			for(int dist = 0; dist < count; dist++)
			{
				int prev = oldIndex - dist;
				int next = oldIndex + dist;
				if( prev < 0 && next > count - 1 )
				{
					break;
				}
				else if( prev >= 0 && this._view.inner[prev] != null && this._view.inner[prev].equals(oldItem) )
				{
					//we found it to the left
					oldIndex = prev;
					break;
				}
				else if( next < count && this._view.inner[next] != null && this._view.inner[next].equals(oldItem) )
				{
					//we found it to the right
					oldIndex = next;
					break;
				}
			}
			//now remove the one that hit before, if there is one
			if( oldIndex >= 0 && oldIndex <= count - 1 )
			{
				Object removeItem = this._view.inner[oldIndex];
				if( removeItem == null && oldItem == null )
				{
					this.onRemoveItem(oldIndex, oldItem);
					return;
				}
				else if( removeItem != null && removeItem.equals(oldItem) )
				{
					this.onRemoveItem(oldIndex, oldItem);
					return;
				}
			}
			return;
		}
		else
		{
			//the search did not find it, so fall back to a linear scan by equality
			int unsortedCount = this._view.getCount();
			for (int i = 0; i < unsortedCount; i++)
			{
				Object candidate = this._view.inner[i];
				if (candidate == null && oldItem == null)
				{
					this.onRemoveItem(i, oldItem);
					break;
				}
				else if (candidate != null && candidate.equals(oldItem))
				{
					this.onRemoveItem(i, oldItem);
					break;
				}
			}
			return;
		}
	}

	private boolean shouldShow(Object item)
	{
		return this._filter == null ? true : this._filter.invoke(item);
	}

	/**
	 * Does nothing, so a clear in the source reaches this view only through a later refresh.
	 */
	public void notifyClearItems()
	{
		//we actually want to clear all sublists, not just this one.
	}

	/**
	 * Inserted items are filtered, then placed by the comparer if one is set, or else at the view
	 * slot matching the source index.
	 */
	public void notifyInsertItem(int index, Object newItem)
	{
		if (this._sortComparer != null)
		{
			this.addNewToSorted(newItem);
		}
		else
		{
			this.addNewToUnsorted(index, newItem);
		}
	}

	public void notifyRemoveItem(int index, Object oldItem)
	{
		if (this._sortComparer != null)
		{
			this.removeOldFromSorted(oldItem);
		}
		else
		{
			this.removeOldFromUnsorted(index, oldItem);
		}
	}
}
