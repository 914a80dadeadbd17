/*
 * Presents a wrapped IList__1 through both the generic and non-generic list interfaces, passing
 * reads, searches, copies and enumeration to it. The insert, add, remove and clear members change
 * nothing and report failure where they return a value. setItem and setItemObject still write
 * through to the wrapped list. Type metadata is rebuilt on each getTypeInfo call from the stored
 * item type.
 */
package com.lorvotor.controls;

class ReadOnlyCollection__1<T> implements IList__1<T>, IList, IHasTypeParameters  {

    private Object _syncRoot = new Object();

    protected TypeInfo itemType;

    @Override
    public TypeInfo getTypeInfo()
    {
        // Describes the class as implementing IList, ICollection and IEnumerable over itemType, so
        // code that inspects TypeInfo can recover the element type at runtime.
        TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { itemType });
        TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { itemType });
        TypeInfo baseType2 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { itemType });
        TypeInfo ret = new TypeInfo(ReadOnlyCollection__1.class);
        ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, baseType2 };
        ret.typeParameters = new TypeInfo[] { itemType };

        return ret;
    }

    private IList__1<T> _inner;
    /**
     * Leaves _inner null, so every delegating member throws NullPointerException unless the
     * two-argument constructor was used.
     */
    public ReadOnlyCollection__1(TypeInfo itemType)
    {
        this.itemType = itemType;
    }

    public ReadOnlyCollection__1(TypeInfo itemType, IList__1<T> source)
    {
        this.itemType = itemType;
        this._inner = source;
    }

    public T setItem(int index, T value)
    {
        this._inner.setItem(index, value);
        return value;
    }

    public T getItem(int index)
    {
        return this._inner.getItem(index);
    }

    public int indexOf(T item)
    {
        return this._inner.indexOf(item);
    }

    public void insert(int index, T item)
    {
    }

    public void removeAt(int index)
    {
    }

    public int getCount()
    {
        return this._inner.getCount();
    }

    public boolean getIsReadOnly()
    {
        return true;
    }

    public void add(T item)
    {
    }

    public void clear()
    {
    }

    public boolean contains(T item)
    {
        return this._inner.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex)
    {
        this._inner.copyTo(array, arrayIndex);
    }

    /**
     * Reports that nothing was removed, matching the no-op add, insert and clear members.
     */
    public boolean remove(T item)
    {
        return false ;
    }

    public IEnumerator__1<T> getEnumerator()
    {
        return _inner.getEnumerator();
    }

    public IEnumerator getEnumeratorObject()
    {
        return this._inner.getEnumerator();
    }

    public boolean getIsFixedSize()
    {
        return true;
    }

    public Object setItemObject(int index, Object value) 
    {
        this._inner.setItem(index, (T)value);
        return value;
    }

    public Object getItemObject(int index)
    {
        return this._inner.getItem(index);
    }

    /**
     * Returns -1 instead of an index to signal that nothing was added.
     */
    public int addObject(Object value) 
    {
        return -1;
    }

    public boolean containsObject(Object value)
    {
        return this._inner.contains((T)value);
    }

    public int indexOfObject(Object value) 
    {
        return this._inner.indexOf((T)value);
    }

    public void insertObject(int index, Object value)
    {
    }

    public void removeObject(Object value)
    {
    }

    public void copyToObject(Object[] array, int index)
    {
        this._inner.copyTo((T[])array, index);
    }

    protected IList__1<T> getItems()
    {
        return this._inner;
    }

    public boolean getIsSynchronized()
    {
        return true;
    }

    public Object getSyncRoot()
    {
        return this._syncRoot;
    }

}
