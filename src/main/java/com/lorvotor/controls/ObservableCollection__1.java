/*
 * Extends List__1 so that every set, clear, insert, add and remove made through its do-hooks also
 * raises change notifications. Each hook lets the base list change first. It then fires
 * property-change events naming "Count" and "Item[]", or only "Item[]" for a replace. Last it
 * fires a collection-change event carrying the action, the affected items and the index. Each
 * event kind has one handler slot held in a public field, and setting it replaces the previous
 * handler. getTypeInfo reports the element type kept in __t, which each constructor records after
 * the base constructor has run.
 */
package com.lorvotor.controls;

class ObservableCollection__1<T> extends List__1<T> implements INotifyCollectionChanged, INotifyPropertyChanged, IHasTypeParameters
{
    @Override
    public TypeInfo getTypeInfo()
    {
      // Builds a descriptor whose base list holds the base list's own descriptor plus the list,
      // collection and enumerable interfaces, each parameterised with the element type __t.
      TypeInfo superType = super.getTypeInfo();
      
      TypeInfo listType = new TypeInfo(IList__1.class, new TypeInfo[] { this.__t });
      TypeInfo collectionType = new TypeInfo(ICollection__1.class, new TypeInfo[] { this.__t });
      TypeInfo enumerableType = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { this.__t });
      TypeInfo ret = new TypeInfo(ObservableCollection__1.class);
      ret.baseTypeInfos = new TypeInfo[] { superType, listType, collectionType, enumerableType };
      ret.typeParameters = new TypeInfo[] { __t  };
      return ret;
    }
    
    public ObservableCollection__1(TypeInfo elementType)
    {
      super(elementType);
      this.__t = elementType;
    }
    
    public ObservableCollection__1(TypeInfo elementType, IEnumerable__1<T> source)
    {
      super(elementType, source);
      this.__t = elementType;
    }
    
    public ObservableCollection__1(TypeInfo elementType, int capacity)
    {
      super(elementType, capacity);
      this.__t = elementType;
    }
    
    protected void doSetItem(int index, T newItem)
    {
      // The old item is read before the base call overwrites the slot, because it becomes the
      // replaced item in the REPLACE event.
      T oldItem = inner[index];
      super.doSetItem(index, newItem);
      // A replace leaves the count unchanged, so only "Item[]" is announced; the null check skips
      // building arguments when no handler is set.
      if (this.getPropertyChanged() != null)
      {
        this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
      }
      if (this.getCollectionChanged() != null)
      {
        NotifyCollectionChangedEventArgs args = new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index);
        this.onCollectionChanged(args);
      }
    }
  
    protected void doClearItems()
    {
      super.doClearItems();
      if (this.getPropertyChanged() != null)
      {
        this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
        this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
      }
      if (this.getCollectionChanged() != null)
      {
        // RESET carries no items or index, so a listener learns nothing about which items were
        // cleared and has to re-read the collection.
        NotifyCollectionChangedEventArgs args = new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET);
        this.onCollectionChanged(args);
      }
    }
  
    protected void doInsertItem(int index, T newItem)
    {
      super.doInsertItem(index, newItem);
      if (this.getPropertyChanged() != null)
      {
        this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
        this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
      }
      if (this.getCollectionChanged() != null)
      {
        NotifyCollectionChangedEventArgs args = new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index);
        this.onCollectionChanged(args);
      }
    }
  
    protected void doAddItem(T newItem)
    {
      super.doAddItem(newItem);
      if (this.getPropertyChanged() != null)
      {
        this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
        this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
      }
      if (this.getCollectionChanged() != null)
      {
        // The item was appended, so its index is the new count minus one: after adding to a
        // two-item list getCount() is 3 and the event reports index 2.
        NotifyCollectionChangedEventArgs args = new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, this.getCount() - 1);
        this.onCollectionChanged(args);
      }
    }

    protected void doRemoveItem(int index)
    {
      // Captured before removal, since the base call may shift a later item into this slot and the
      // event must report the item that was removed.
      T oldItem = inner[index];
      super.doRemoveItem(index);
      if (this.getPropertyChanged() != null)
      {
        this.onPropertyChanged(new PropertyChangedEventArgs("Count"));
        this.onPropertyChanged(new PropertyChangedEventArgs("Item[]"));
      }
      if (this.getCollectionChanged() != null)
      {
        NotifyCollectionChangedEventArgs args = new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index);
        this.onCollectionChanged(args);
      }
    }
    
    /**
     * Single handler slot: setCollectionChanged replaces any earlier handler rather than adding to
     * it, and a null handler turns collection events off.
     */
    public NotifyCollectionChangedEventHandler collectionChanged = null;

    public void setCollectionChanged(NotifyCollectionChangedEventHandler handler)
    {
        collectionChanged = handler;
    }

    public NotifyCollectionChangedEventHandler getCollectionChanged()
    {
        return collectionChanged;
    }

    /**
     * Single handler slot as well; setting it replaces the previous property-change handler.
     */
    public PropertyChangedEventHandler propertyChanged = null;

    public void setPropertyChanged(PropertyChangedEventHandler handler)
    {
        propertyChanged = handler;
    }

    public PropertyChangedEventHandler getPropertyChanged()
    {
        return propertyChanged;
    }

    /**
     * Invokes the handler with this collection as sender, and does nothing when no handler is set.
     */
    protected void onPropertyChanged(PropertyChangedEventArgs args)
    {
        if (getPropertyChanged() != null)
        {
            getPropertyChanged().invoke(this, args);
        }
    }

    protected void onCollectionChanged(NotifyCollectionChangedEventArgs args)
    {
        if (getCollectionChanged() != null)
        {
            getCollectionChanged().invoke(this, args);
        }
    }
    
    /**
     * Element type descriptor that getTypeInfo reports.
     */
    protected TypeInfo __t;
}
