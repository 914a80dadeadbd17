package com.lorvotor.controls;

/**
 * Wraps an ObservableCollection and can mirror its contents both ways with another instance set as
 * its sync target.
 */
class SyncableObservableCollection__1<T> implements IHasTypeParameters
{

	/**
	 * These flags stop a change copied into one list from being copied back to the list it came
	 * from.
	 */
	private boolean _duringSync;
	private boolean _duringTargetChange;
	private boolean _duringSelfChange;
	private List__1<SyncableObservableCollectionChangedListener> _listeners = new List__1<SyncableObservableCollectionChangedListener>(new TypeInfo(SyncableObservableCollectionChangedListener.class));
	private ObservableCollection__1<T> _inner;
	protected TypeInfo elementType;
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(SyncableObservableCollection__1.class);
		ret.typeParameters = new TypeInfo[] { this.elementType };
		return ret;
	}
	private SyncableObservableCollection__1<T> _syncTarget;
	/**
	 * The old target is unhooked, both lists are merged, and only then is the new target listened
	 * to.
	 */
	public SyncableObservableCollection__1<T> setSyncTarget(SyncableObservableCollection__1<T> value)
	{
		SyncableObservableCollection__1<T> oldValue = this._syncTarget;
		this._syncTarget = value;
		this.onSyncTargetChanged(oldValue, this._syncTarget);
		return value;
	}
	public SyncableObservableCollection__1<T> getSyncTarget()
	{
		return this._syncTarget;
	}
	private void onSyncTargetChanged(final SyncableObservableCollection__1<T> oldValue, final SyncableObservableCollection__1<T> newValue)
	{
		if (oldValue != null)
		{
			oldValue.removeListener((new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.SyncableObservableCollection.TargetChanged") { public void invoke(final Object sender, final NotifyCollectionChangedEventArgs e) 
			{ SyncableObservableCollection__1.this.targetChanged(sender, e); }}));
		}
		// Merge runs before the new target is hooked, so the target's events from the merge are
		// not handled here; this list's events are ignored because of _duringSync.
		this.syncWithTarget();
		if (newValue != null)
		{
			newValue.addListener((new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.SyncableObservableCollection.TargetChanged") { public void invoke(final Object sender, final NotifyCollectionChangedEventArgs e) 
			{ SyncableObservableCollection__1.this.targetChanged(sender, e); }}));
		}
	}
	/**
	 * Union keeps this list's order, then appends target items not yet seen, dropping repeats.
	 * Example: this [a, b], target [b, c] gives [a, b, c]; both lists are then reshaped to it.
	 */
	private void syncWithTarget()
	{
		if (this._syncTarget != null)
		{
			this._duringSync = true;
			List__1<T> union = new List__1<T>(this.elementType);
			
			HashSet__1<T> seen = new HashSet__1<T>(this.elementType);
			for (int i = 0; i < this.getAll().getCount(); i++)
			{
				if (!seen.contains(this.getAll().getItem(i)))
				{
					union.add(this.getAll().getItem(i));
					seen.add(this.getAll().getItem(i));
				}
				
			}
			for (int i1 = 0; i1 < this._syncTarget.getAll().getCount(); i1++)
			{
				if (!seen.contains(this._syncTarget.getAll().getItem(i1)))
				{
					union.add(this._syncTarget.getAll().getItem(i1));
					seen.add(this._syncTarget.getAll().getItem(i1));
				}
				
			}
			this.syncWithUnion(union, this.getAll());
			this.syncWithUnion(union, this._syncTarget.getAll());
			this._duringSync = false;
		}
		
	}
	/**
	 * Walks the list against the union: nulls and items past the union's end are marked for
	 * removal, a mismatch gets the union item inserted, and leftover union items are appended.
	 * Example: list [b, c], union [a, b, c]: a is inserted at 0, then b and c match.
	 */
	private void syncWithUnion(List__1<T> union, IList__1<T> list)
	{
		IntList toRemove = new IntList();
		int j = 0;
		for (int i = 0; i < list.getCount(); i++)
		{
			if (list.getItem(i) == null)
			{
				toRemove.add(i);
			}
			else if (j > union.getCount() - 1)
			{
				toRemove.add(i);
			}
			else if (list.getItem(i).equals(union.inner[j]))
			{
				j++;
			}
			else
			{
				list.insert(i, union.inner[j]);
				j++;
			}
			
		}
		// Removes from the highest index down so earlier removals do not shift indices still
		// waiting.
		for (int i1 = toRemove.getCount() - 1; i1 >= 0; i1--)
		{
			list.removeAt(toRemove.getItem(i1));
		}
		
		while (j < union.getCount())
		{
			list.add(union.inner[j]);
			j++;
		}
		
	}
	/**
	 * Skipped during a merge and while this list's own change is being copied to the target.
	 */
	private void targetChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		if (this._syncTarget != null && !this._duringSync && !this._duringSelfChange)
		{
			IList__1<T> inner = this._syncTarget.getAll();
			this._duringTargetChange = true;
			this.syncChange(e, this.getAll(), inner);
			this._duringTargetChange = false;
		}
		
	}
	private void selfChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		if (this._syncTarget != null && !this._duringSync && !this._duringTargetChange)
		{
			IList__1<T> inner = this._syncTarget.getAll();
			this._duringSelfChange = true;
			this.syncChange(e, inner, this.getAll());
			this._duringSelfChange = false;
		}
		
	}
	/**
	 * Replays the change at the event's indices, which assumes both lists held the same order
	 * beforehand. Reset clears the list and copies every item of the source.
	 */
	private void syncChange(NotifyCollectionChangedEventArgs e, IList__1<T> to, IList__1<T> from)
	{
		switch (e.getAction())
		{
			case ADD:
				if (e.getNewItems() != null)
				{
					for (int i = 0; i < e.getNewItems().getCount(); i++)
					{
						to.insert(e.getNewStartingIndex() + i, (T)e.getNewItems().getItemObject(i));
					}
					
				}
				break;
			case REMOVE:
				if (e.getOldItems() != null)
				{
					for (int j = 0; j < e.getOldItems().getCount(); j++)
					{
						// The same index is used each time because every removal moves the next
						// old item into that slot.
						to.removeAt(e.getOldStartingIndex());
					}
					
				}
				break;
			case REPLACE:
				if (e.getOldItems() != null)
				{
					for (int k = 0; k < e.getOldItems().getCount(); k++)
					{
						to.removeAt(e.getOldStartingIndex());
					}
					
				}
				if (e.getNewItems() != null)
				{
					for (int m = 0; m < e.getNewItems().getCount(); m++)
					{
						to.insert(e.getNewStartingIndex() + m, (T)e.getNewItems().getItemObject(m));
					}
					
				}
				break;
			case RESET:
			{
				to.clear();
				IEnumerator__1<T> en = from.getEnumerator();
				while (en.moveNext())
				{
					T item = en.getCurrent();
					to.add(item);
				}
				break;
			}
		}
	}

	/// <summary>
	/// Initializes a new instance of the SyncableObservableCollection class.
	/// </summary>
	public SyncableObservableCollection__1(TypeInfo elementType)
	{
		// Hooks selfChanged so local edits reach the target, plus a handler that notifies the
		// changed listeners.
		this.elementType = elementType;
		this._inner = new ObservableCollection__1<T>(elementType);
		this.addListener((new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.SyncableObservableCollection.SelfChanged") { public void invoke(final Object sender, final NotifyCollectionChangedEventArgs e) 
		{ SyncableObservableCollection__1.this.selfChanged(sender, e); }}));
		this._inner.setCollectionChanged(FunctionDelegate.combine(
				this._inner.getCollectionChanged(), (new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.SyncableObservableCollection._sortDescriptions_CollectionChanged") { public void invoke(final Object sender, final NotifyCollectionChangedEventArgs e) 
				{ SyncableObservableCollection__1.this._sortDescriptions_CollectionChanged(sender, e); }})));
		
	}

	private void _sortDescriptions_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		IEnumerator__1<SyncableObservableCollectionChangedListener> en = this._listeners.getEnumerator();
		while (en.moveNext())
		{
			SyncableObservableCollectionChangedListener listener = en.getCurrent();
			listener.onChanged(this);
		}
	}
	/// <summary>
	/// Initializes a new instance of the SyncableObservableCollection class.
	/// </summary>
	/// <param name="_internalDescriptors">The collection to wrap in a SyncableObservableCollection.</param>
	private SyncableObservableCollection__1(TypeInfo elementType, ObservableCollection__1<T> _internalDescriptors)
	{
		// No handlers are attached here, so edits through this instance are neither mirrored nor
		// reported to listeners.
		this.elementType = elementType;
		this._inner = _internalDescriptors;
	}

	/// <summary>
	/// Adds an item to the collection.
	/// </summary>
	/// <param name="item">The object to add to the collection.</param>
	/// <returns>This method always returns true.</returns>
	public boolean add(T item)
	{
		this.getAll().add(item);
		return true;
	}

	/// <summary>
	/// Adds an item to the collection.
	/// </summary>
	/// <param name="index">The index to insert the item at.</param>
	/// <param name="item">The object to add to the collection.</param>
	public void add(int index, T item)
	{
		this.getAll().insert(index, item);
	}

	/// <summary>
	/// Empties the collection.
	/// </summary>
	public void clear()
	{
		this.getAll().clear();
	}

	/// <summary>
	/// Gets the item at the specified index.
	/// </summary>
	public T get(int index)
	{
		// Reads the backing array directly.
		return this._inner.inner[index];
	}

	/// <summary>
	/// Gets the index of a given item.
	/// </summary>
	/// <param name="item">The item to find.</param>
	/// <returns>The index of the given item.</returns>
	public int indexOf(T item)
	{
		return this.getAll().indexOf(item);
	}

	/// <summary>
	/// Removes the first occurence of an item from the collection.
	/// </summary>
	public boolean remove(T item)
	{
		// Reports whether the item was present before the removal.
		boolean has = this.getAll().contains(item);
		this.getAll().remove(item);
		return has;
	}

	/// <summary>
	/// Removes the item found at the specified index.
	/// </summary>
	/// <returns>The item that was removed.</returns>
	public T remove(int index)
	{
		// The item is read before removal so it can be returned.
		T item = this._inner.inner[index];
		this.getAll().removeAt(index);
		return item;
	}

	/// <summary>
	/// Sets the value found at the specified index.
	/// </summary>
	/// <param name="index">The index of the value to set.</param>
	/// <param name="value">The value to set.</param>
	/// <returns>The newly set value.</returns>
	public T set(int index, T value)
	{
		// Replaces the item through the observable list so the target and the listeners see this
		// value.
		this.getAll().setItem(index, value);
		return value;
	}

	/// <summary>
	/// Gets the size of the collection.
	/// </summary>
	public int size()
	{
		return this.getAll().getCount();
	}

	/// <summary>
	/// Adds a listener to be triggered when this collection changes.
	/// </summary>
	public void addChangedListener(SyncableObservableCollectionChangedListener listener)
	{
		this._listeners.add(listener);
	}

	/// <summary>
	/// Removes the listener from this collection's list of listeners.
	/// </summary>
	public void removeChangedListener(SyncableObservableCollectionChangedListener listener)
	{
		this._listeners.remove(listener);
	}

	public void addListener(NotifyCollectionChangedEventHandler eventHandler)
	{
		this._inner.setCollectionChanged(FunctionDelegate.combine(
				this._inner.getCollectionChanged(), eventHandler));
	}
	public void removeListener(NotifyCollectionChangedEventHandler eventHandler)
	{
		this._inner.setCollectionChanged(FunctionDelegate.remove(
				this._inner.getCollectionChanged(), eventHandler));
	}

	public IList__1<T> getAll()
	{
		return this._inner;
	}

}
