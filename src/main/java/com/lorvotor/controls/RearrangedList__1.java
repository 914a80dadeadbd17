/*
 * Read-only projection of an inner list through a list of positions: entry i is inner[indexes[i]],
 * so the index list sets both order and count and may skip or repeat inner items. Lookups
 * translate between the two lists, and most mutators throw UnsupportedOperationException. clear
 * empties the index list given to the constructor and leaves the inner list alone. Both
 * enumerators follow the index list lazily, reading inner items as they advance.
 */
package com.lorvotor.controls;

class RearrangedList__1<T> implements IList__1<T>, IHasTypeParameters  {

    protected TypeInfo itemType;

    @Override
    public TypeInfo getTypeInfo()
    {
        // Advertises IList, ICollection and IEnumerable over itemType for runtime type inspection.
        TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { itemType });
        TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { itemType });
        TypeInfo baseType2 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { itemType });
        TypeInfo ret = new TypeInfo(RearrangedList__1.class);
        ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, baseType2 };
        ret.typeParameters = new TypeInfo[] { itemType };

        return ret;
    }

    private IList__1<T> _inner;
    private IList__1<Integer> _indexes;
    public RearrangedList__1(TypeInfo itemType, IList__1<T> inner, IList__1<Integer> indexes)
    {
        this.itemType = itemType;
        this._inner = inner;
        this._indexes = indexes;
    }

    /**
     * Finds the first inner position holding item, then the first projected slot pointing at it.
     * Example: with inner [a,b,c] and indexes [2,0], indexOf(a) finds inner 0, which sits at slot
     * 1. An item in inner that no index selects returns -1.
     */
    public int indexOf(T item)
    {
        int innerIndex = this._inner.indexOf(item);
        return innerIndex != -1 ? this._indexes.indexOf(Integer.valueOf(innerIndex)) : -1;
    }

    public void insert(int index, T item)
    {
        throw new UnsupportedOperationException();
    }

    public void removeAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    public T setItem(int index, T value)
    {
        throw new UnsupportedOperationException();
    }

    public T getItem(int index)
    {
        // Example: with indexes [2,0], getItem(0) returns inner[2].
        return this._inner.getItem(this._indexes.getItem(index));
    }

    public void add(T item)
    {
        throw new UnsupportedOperationException();
    }

    public void clear()
    {
        this._indexes.clear();
    }

    /**
     * Checks the whole inner list, so it can return true for an item that no index selects and
     * that indexOf reports as -1.
     */
    public boolean contains(T item)
    {
        return this._inner.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex)
    {
        throw new UnsupportedOperationException();
    }

    public int getCount()
    {
        return this._indexes.getCount();
    }

    public boolean getIsReadOnly()
    {
        return true;
    }

    public boolean remove(T item)
    {
        throw new UnsupportedOperationException();
    }

    public IEnumerator__1<T> getEnumerator()
    {
    	// Each call builds a new closure and enumerator, so separate enumerations keep their own
    	// position and index enumerator.
    	EnumerableImpl__1<T> enumerable = new EnumerableImpl__1<T>(this.itemType) {
    	    @Override
    	    public IEnumerator getEnumeratorObject()
    	    {
    	        return getEnumerator();
    	    }
			@Override
    	    public IEnumerator__1<T> getEnumerator()
    	    {
    	    	IndexEnumeratorClosure closure = new IndexEnumeratorClosure();
	            EnumeratorImpl__1<T> enumerator = new EnumeratorImpl__1<T>(itemType) {
	                public T current;
					public int state = 0;
	                
	                public T getCurrent()
	                {
	                    return current;
	                }

	                @Override
	                public Object getCurrentObject()
	                {
	                	return current;
	                }
	                
	                // state machine walking the index list and yielding the mapped inner items
	                public boolean moveNext()
	                {
	                	boolean result = false;
	                	do
	                	{
							// States: 0 starts, 1 obtains the index enumerator, 4 advances it, 2
							// reads the mapped inner item and yields, 3 resumes at 4 on the next
							// call, and 5 then -2 finish. Once -2 is reached, every further
							// moveNext returns false.
							switch (this.state)
							{
								case -2:
									return result;
								case 0:
									this.state = 1;
									break;
								case 1:
									closure.en = _indexes.getEnumerator();
									this.state = 4;
									break;
								case 2:
									closure.ind = (Integer)closure.en.getCurrent();
									this.current = _inner.getItem(closure.ind);
									this.state = 3;
									return true;
								case 3:
									this.state = 4;
									break;
								case 4:
									if (closure.en.moveNext())
									{
										this.state = 2;
									}
									else
									{
										this.state = 5;
									}
									break;
								case 5:
									this.state = -2;
									break;
								default:
									break;
							}
						} while (this.state > 0);
	                	return result;
	                }
	            };
	            return enumerator;
    	    }
    	};
        return enumerable.getEnumerator();
    }

    public IEnumerator getEnumeratorObject()
    {
    	EnumerableImpl enumerable = new EnumerableImpl() {
    	    public IEnumerator getEnumeratorObject()
    	    {
    	    	// Same state machine as the generic enumerator, typed as Object for the
    	    	// non-generic IEnumerator interface.
    	    	IndexEnumeratorObjectClosure closure = new IndexEnumeratorObjectClosure();
	            EnumeratorImpl enumerator = new EnumeratorImpl() {
	                public Object current;
					public int state = 0;
	                
	                @Override
	                public Object getCurrentObject()
	                {
	                    return current;
	                }
	                
	                // state machine walking the index list and yielding the mapped inner items
	                public boolean moveNext()
	                {
	                	boolean result = false;
	                	do
	                	{
							switch (this.state)
							{
								case -2:
									return result;
								case 0:
									this.state = 1;
									break;
								case 1:
									closure.en = _indexes.getEnumerator();
									this.state = 4;
									break;
								case 2:
									closure.ind = (Integer)closure.en.getCurrent();
									this.current = _inner.getItem(closure.ind);
									this.state = 3;
									return true;
								case 3:
									this.state = 4;
									break;
								case 4:
									if (closure.en.moveNext())
									{
										this.state = 2;
									}
									else
									{
										this.state = 5;
									}
									break;
								case 5:
									this.state = -2;
									break;
								default:
									break;
							}
						} while (this.state > 0);
	                	return result;
	                }
	            };
	            return enumerator;
    	    }
    	};
        return enumerable.getEnumeratorObject();
    }
	/**
	 * Holds the index enumerator and the current index across the moveNext calls of one
	 * enumeration.
	 */
	class IndexEnumeratorObjectClosure<T1>
	{
		public IEnumerator__1<Integer> en;
		public int ind; 
	}
	class IndexEnumeratorClosure<T1>
	{
		public IEnumerator__1<Integer> en;
		public int ind;
	}
}
