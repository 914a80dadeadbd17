/*
 * Wraps an observable list of FilterExpression items and passes every list operation and listener
 * registration straight to it. Syncing is set between wrappers, but the link is made between their
 * inner lists, so the wrapper itself keeps only a reference to its target.
 */
package com.lorvotor.controls;

/**
 * Represents a collection of FilterExpressions
 */
public class FilterExpressionCollection
{
    /**
     * A null value clears both the inner list's target and the stored wrapper. Otherwise the
     * target's inner list becomes this inner list's target. The argument itself is returned, not
     * the previous target.
     */
    public FilterExpressionCollection setSyncTarget( FilterExpressionCollection value ) {
		if ( value == null ) {
			_inner.setSyncTarget(null);
			_syncTarget = null;
		} else {
			_syncTarget = value;
			_inner.setSyncTarget(_syncTarget._inner);
		}
		
		return value;
	}

    public FilterExpressionCollection getSyncTarget() { return _syncTarget; }

    private FilterExpressionCollection _syncTarget;

    public FilterExpressionCollection () {
		// The inner list is created here, so every delegating method below can rely on it being
		// set.
		_inner = new SyncableObservableCollection__1<FilterExpression>( new TypeInfo (FilterExpression.class) );
    }

    private SyncableObservableCollection__1<FilterExpression> _inner;

    public boolean add( final FilterExpression item )
{
        return _inner.add( item );
}

    public void add( int index, final FilterExpression item )
{
        _inner.add( index, item );
}

    public void clear()
{
        _inner.clear();
}

    public FilterExpression get( int index )
{
        return _inner.get( index );
}

    public int indexOf( final FilterExpression item )
{
        return _inner.indexOf( item );
}

    public boolean remove( final FilterExpression item )
{
        return _inner.remove( item );
}

    public FilterExpression remove( int index )
{
        return _inner.remove( index );
}

    public FilterExpression set( int index, final FilterExpression value )
{
        return _inner.set( index, value );
}

    public int size()
{
        return _inner.size();
}

    public void addChangedListener( final SyncableObservableCollectionChangedListener listener )
{
        _inner.addChangedListener( listener );
}

    public void removeChangedListener( final SyncableObservableCollectionChangedListener listener )
{
        _inner.removeChangedListener( listener );
}

    public void addListener( NotifyCollectionChangedEventHandler eventHandler )
{
       _inner.addListener( eventHandler );
}

    public void removeListener( NotifyCollectionChangedEventHandler eventHandler )
{
        _inner.removeListener( eventHandler );
}

    /**
     * This hands back the inner list's own result.
     */
    public IList__1<FilterExpression> getAll()
{
        return _inner.getAll();
}
}
