/*
 * Serves items from a local items source through a provider that comes either from the
 * DataProvider property or, lazily, from an external local data source. Whenever the actual
 * provider or the items source changes, the provider is given the items source, its schema and
 * count are copied, and a refresh is queued. On refresh, if there are filter expressions, or sort
 * descriptions the provider cannot apply itself, reads go through a RearrangedListView built over
 * the provider; otherwise they go straight to the provider. While that view exists, incoming
 * item-change notifications go to it, and it reports back through
 * LocalDataSourceViewUpdateNotifier to the onView methods, which update the count and broadcast.
 */
package com.lorvotor.controls;

import java.util.Comparator;

class LocalDataSourceImplementation extends BaseDataSourceImplementation
{
	@Override
    protected DataSourceDataProvider getActualBaseDataProvider ()
    {
        // Going through getActualDataProvider can resolve the provider lazily. The cast through
        // Object lets the conversion compile; a provider that is not a DataSourceDataProvider
        // fails here with ClassCastException.
        return ( DataSourceDataProvider )( ( Object )getActualDataProvider() );
    }

    public static final String ActualDataProviderPropertyName = "ActualDataProvider";

    private DataSourceLocalDataProvider _actualDataProvider;

    /**
     * A change is reported only when the reference differs, so setting the same instance again
     * raises nothing.
     */
    public DataSourceLocalDataProvider setActualDataProvider( DataSourceLocalDataProvider value )
    {
        DataSourceLocalDataProvider oldValue = _actualDataProvider;
        _actualDataProvider = value;
        if ( oldValue != _actualDataProvider )
        {
            onPropertyUpdated( ActualDataProviderPropertyName, oldValue, _actualDataProvider );
        }
        return value;
    }

    /**
     * When no provider is set, it is resolved from the external local data source. If that also
     * yields null, every later call tries again.
     */
    public DataSourceLocalDataProvider getActualDataProvider( )
    {
        if ( _actualDataProvider == null )
        {
            setActualDataProvider ( resolveDataProvider() );
        }

        return _actualDataProvider;
    }


    public static final String ItemsSourcePropertyName = "ItemsSource";

    private Object _itemsSource;

    public Object setItemsSource( Object value )
    {
        Object oldValue = _itemsSource;
        _itemsSource = value;
        if ( oldValue != _itemsSource )
        {
            onPropertyUpdated( ItemsSourcePropertyName, oldValue, _itemsSource );
        }
        return value;
    }

    public Object getItemsSource( )
    {
        return _itemsSource;
    }

    /**
     * Initialization also waits until an items source has been assigned.
     */
    @Override
    protected boolean canInitialize( )
    {
        boolean baseCanInit = super.canInitialize();
        return baseCanInit && getItemsSource() != null;
    }


    private IExternalLocalDataSource _externalLocalDataSource;

    /**
     * Assigning an external source re-resolves the provider at once. This replaces whatever
     * provider was active, including one set through DataProvider.
     */
    public IExternalLocalDataSource setExternalLocalDataSource( IExternalLocalDataSource value )
    {
        _externalLocalDataSource = value;
        setActualDataProvider ( resolveDataProvider() );
        return value;
    }

    public IExternalLocalDataSource getExternalLocalDataSource( )
    {
        return _externalLocalDataSource;
    }

    /**
     * Yields null when no external local data source is set.
     */
    protected DataSourceLocalDataProvider resolveDataProvider()
    {
        return getExternalLocalDataSource() == null ? null : getExternalLocalDataSource().resolveDataProvider();
    }

    public static final String DataProviderPropertyName = "DataProvider";

    private DataSourceLocalDataProvider _dataProvider;

    /**
     * Changes here are copied into ActualDataProvider by propertyUpdatedOverride.
     */
    public DataSourceLocalDataProvider setDataProvider( DataSourceLocalDataProvider value )
    {
        DataSourceLocalDataProvider oldValue = _dataProvider;
        _dataProvider = value;
        if ( oldValue != _dataProvider )
        {
            onPropertyUpdated( DataProviderPropertyName, oldValue, _dataProvider );
        }
        return value;
    }

    public DataSourceLocalDataProvider getDataProvider( )
    {
        return _dataProvider;
    }

    
    @Override
    protected void propertyUpdatedOverride( String propertyName, Object oldValue, Object newValue )
    {
        super.propertyUpdatedOverride( propertyName, oldValue, newValue );

        // a null property name matches no case
        switch( propertyName == null ? "" : propertyName )
        {
            // Setting DataProvider to null clears the actual provider, so the next read of
            // getActualDataProvider falls back to the external source.
            case DataProviderPropertyName:
            {
                setActualDataProvider( getDataProvider() );
                break;
            }
            
            case ActualDataProviderPropertyName:
            {
            	// The provider gets the items source, and its schema and count are copied straight
            	// away, so both are visible before the queued refresh runs.
            	// A view built over the previous provider is dropped, so the refresh builds a new one.
            	if ( _view != null )
            	{
            	    _view.setUpdateNotifier( null );
            	    _view = null;
            	}

            	// This read may itself resolve a provider lazily when the field has just been
            	// cleared.
            	if( getActualDataProvider() != null )
            	{
	                getActualDataProvider().setDataSource ( getItemsSource() );

	                setActualSchema( getActualDataProvider().getActualSchema() );
	                setActualCount( getActualDataProvider().getActualCount() );                
            	}

                queueAutoRefresh();
                break;
            }

            // Unlike a provider change, an existing view is kept, and the queued refresh re-sorts
            // and re-filters it.
            case ItemsSourcePropertyName:
            {
            	if( getActualDataProvider() != null )
            	{
                    getActualDataProvider().setDataSource( getItemsSource() );

                    setActualSchema( getActualDataProvider().getActualSchema() );
                    setActualCount( getActualDataProvider().getActualCount() );            		
            	}
            	           	
                queueAutoRefresh();
                break;
            }
        }
    }

    @Override
    public Object getItemAtIndex( int index )
    {
        // With a view, the index is a position in the filtered and sorted order; without one, it
        // is a position in the provider's own order.
        return _view != null ? _view.getView().getItemObject(index) : getActualDataProvider().getItemAtIndex( index );
    }

    /**
     * Only the item lookup depends on the view; the value is always read through the provider.
     */
    @Override
    public Object getItemPropertyAtIndex( int index, String valueName )
    {
    	return _view != null 
    			? getActualDataProvider().getItemValue ( _view.getView().getItemObject(index), valueName) 
    			: getActualDataProvider().getItemValue( getActualDataProvider().getItemAtIndex( index ), valueName );
    }

    /**
     * The provider doubles as the indexed source that a new view is built over.
     */
    private DataSourceSupportsIndexedAccess getItems( )
    {
        return getActualDataProvider();
    }

    /**
     * Non-null only while local filtering or sorting is active. Its presence decides how reads,
     * lookups and change notifications are routed.
     */
    private RearrangedListView _view = null;
    private SupportsDataChangeNotifications _viewUpdateNotifier;

    /**
     * Example: one sort description, a provider that supports sorting, and no filters means
     * neither local step is needed. The direct branch runs, and any earlier view is dropped.
     */
    @Override
	protected void refreshInternalOverride( )
    {
        super.refreshInternalOverride();

        if ( getActualDataProvider() != null )
        {
            if ( needLocalFiltering() || needLocalSorting() )
            {
                if ( _view == null )
                {
                    if ( _viewUpdateNotifier == null )
                    {
                        // Created once and reused for every view built later.
                        _viewUpdateNotifier = new LocalDataSourceViewUpdateNotifier( this );
                    }

                    _view = new RearrangedListView( getItems() );
                    _view.setUpdateNotifier( _viewUpdateNotifier );
                }

                // Both are resolved again on each refresh, so edits to the sort descriptions or
                // filter expressions take effect. A null value means that step does not apply.
                _view.setSortComparer( resolveSortComparer() );

                _view.setFilter( resolveFilter() );
                _view.refresh();

                setActualSchema( getActualDataProvider().getActualSchema() );
                // The count comes from the view, so filtered-out items are excluded. For example,
                // 10 provider items of which 3 match gives a count of 3.
                setActualCount( _view.getView().getCount() );
            }
            else
            {
                DataSourceSupportsIndexedAccess items = getItems();

                setActualSchema( getActualDataProvider().getActualSchema() );

                if ( items != null )
                {
                    setActualCount( items.getActualCount() );
                }
                else
                {
                    setActualCount( 0 );
                }

                // When local processing is no longer needed, the view is detached and a clear is
                // broadcast, so consumers re-read in provider order.
                if ( _view != null )
                {
                    _view.setUpdateNotifier( null );
                    _view = null;

                    onBroadcastClearItems();
                }
            }
        }
        else
        {
            // With no provider, the source reports no items and no schema.
            setActualCount( 0 );
            setActualSchema( null );
        }
    }

    @Override
    public boolean getIsItemIndexLookupSupported( )
    {
        return true;
    }

    @Override
    public boolean getIsKeyIndexLookupSupported( )
    {
        return true;
    }

    /**
     * Tries the view first, then the provider's own lookup if it supports one, then a linear scan
     * with null-aware equality. Returns -1 when nothing matches.
     */
    @Override
    public int indexOfItem( Object item )
    {
        int indexOfObject = -1;

        if ( _view != null )
        {
            indexOfObject = _view.getView().indexOfObject( item );
        }
        else if ( getActualDataProvider() != null && getActualDataProvider().getIsItemIndexLookupSupported() )
        {
            indexOfObject = getActualDataProvider().indexOfItem( item );
        }
        else
        {
            if ( getActualDataProvider() != null )
            {
                int count = getActualDataProvider().getActualCount();
                for ( int i = 0; i < count; i++ )
                {
                    Object currItem = getActualDataProvider().getItemAtIndex( i );

                    if ( areEqual( currItem, item ) )
                    {
                        indexOfObject = i;
                        break;
                    }
                }
            }
        }

        return indexOfObject;
    }

    /**
     * Two nulls count as equal; otherwise equals decides.
     */
    private boolean areEqual( Object currItem, Object item )
    {
        if ( currItem == null && item == null )
            return true;

        if ( currItem == null || item == null )
            return false;

        return currItem.equals( item );
    }

    /**
     * Needs at least one primary-key property and a resolved provider, or it returns -1. With a
     * view, the returned index is a position in the view's order.
     */
    @Override
    public int indexOfKey( Object[] key )
    {
        int index = -1;

        // Assumes the primary key is held as a String array.
        String[] primaryKey = (String[]) getActualPrimaryKey();
        if ( primaryKey != null && primaryKey.length >= 1 && getActualBaseDataProvider() != null )
        {
            DataSourcePropertiesComparer comparer = getPrimaryKeyComparer();

            if ( _view != null )
            {
                int count = _view.getView().getCount();
                for ( int i = 0; i < count; i++ )
                {
                    Object currItem = _view.getView().getItemObject( i );

                    if ( comparer.compareToKey( currItem, key ) == 0 )
                    {
                        return i;
                    }
                }
            }

            else if ( getActualDataProvider() != null && getActualDataProvider().getIsKeyIndexLookupSupported() )
            {
                index = getActualDataProvider().indexOfKey( key );
            }
            else
            {
                if ( getActualDataProvider() != null )
                {
                    int count = getActualDataProvider().getActualCount();
                    for ( int i = 0; i < count; i++ )
                    {
                        Object currItem = getActualDataProvider().getItemAtIndex( i );

                        if ( comparer.compareToKey( currItem, key ) == 0 )
                        {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }

        return index;
    }

    /**
     * Every key property gets ascending direction; the callers here only test compareToKey for
     * zero.
     */
    DataSourcePropertiesComparer getPrimaryKeyComparer( )
    {
        SortDirection[] directions = new SortDirection[ ( ( String[] )( Object )getActualPrimaryKey() ).length ];
        for ( int i = 0; i < directions.length; i++ )
        {
            directions[i] = SortDirection.ASCENDING;
        }

        return new DataSourcePropertiesComparer( ( String[] )( Object )getActualPrimaryKey(), directions, getActualDataProvider() );
    }

    /**
     * An item passes only if every expression matches, and checking stops at the first failure.
     * The provider, schema and expression list are captured when the filter is built.
     */
    private RearrangedListViewFilter resolveFilter( )
    {
        RearrangedListViewFilter filter;
        if ( getFilterExpressions().getAll().getCount() == 0 )
        {
            filter = null;
        }
        else
        {
            final DataSourceLocalDataProvider provider = getActualDataProvider();
            final DataSourceSchema schema = getActualDataProvider().getActualSchema();
            final IList__1<FilterExpression> expressions = getFilterExpressions().getAll();

            filter = new RearrangedListViewFilter()
            {
                @Override
                public boolean invoke( Object item )
                {
                    for ( int i = 0; i < expressions.getCount(); i++ )
                    {
                        FilterExpression expr = expressions.getItem(i);

                        if ( !expr.match( item, provider, schema ) )
                        {
                            return false;
                        }
                    }

                    return true;
                }
            };
        }

        return filter;
    }

    /**
     * Fills parallel arrays, so properties[i] is sorted in directions[i], in the order of the sort
     * descriptions.
     */
    private Comparator< Object > resolveSortComparer( )
    {
        DataSourcePropertiesComparer comparer;

        if ( getSortDescriptions().getAll().getCount() == 0 )
        {
            comparer = null;
        }
        else
        {
            String[] properties = new String[getSortDescriptions().getAll().getCount()];
            SortDirection[] directions = new SortDirection[getSortDescriptions().getAll().getCount()];

            for ( int i = 0; i < getSortDescriptions().getAll().getCount(); i++ )
            {
                properties[i] = ( ( SortDescription )getSortDescriptions().getAll().getItem(i) ).getPropertyName();
                directions[i] = ( ( SortDescription )getSortDescriptions().getAll().getItem(i) ).getDirection();
            }

            comparer = new DataSourcePropertiesComparer( properties, directions, getActualDataProvider() );
        }

        return comparer;
    }

    /**
     * Sorting is done locally only if there are sort descriptions and the provider cannot sort. It
     * is false when no provider is resolved.
     */
    private boolean needLocalSorting( )
    {
        return getSortDescriptions() != null &&
            getSortDescriptions().getAll().getCount() >= 1 &&
            getActualDataProvider() != null &&
            !getActualDataProvider().getIsSortingSupported();
    }

    /**
     * Any filter expression forces local filtering, whatever the provider supports.
     */
    private boolean needLocalFiltering( )
    {
        return getFilterExpressions() != null && getFilterExpressions().getAll().getCount() > 0;
    }

    /**
     * With a view, the change goes to the view, which calls back into onViewClearItems through the
     * notifier. Without one, the base handles it directly.
     */
    @Override
    public void onClearItemsOverride( )
    {
        if ( _view != null )
        {
            _view.notifyClearItems();
        }
        else
        {
            super.onClearItemsOverride();
        }
    }

    @Override
    public void onSetItemOverride( int index, Object oldItem, Object newItem )
    {
        if ( _view != null )
        {
            _view.notifySetItem( index, oldItem, newItem );
        }
        else
        {
            super.onSetItemOverride( index, oldItem, newItem );
        }
    }

    @Override
    public void onInsertItemOverride( int index, Object newItem )
    {
        if ( _view != null )
        {
            _view.notifyInsertItem( index, newItem );
        }
        else
        {
            super.onInsertItemOverride( index, newItem );
        }
    }

    @Override
    public void onRemoveItemOverride( int index, Object oldItem )
    {
        if ( _view != null )
        {
            _view.notifyRemoveItem( index, oldItem );
        }
        else
        {
            super.onRemoveItemOverride( index, oldItem );
        }
    }

    /**
     * Called from the notifier. The count is taken from the view before broadcasting, so listeners
     * see the updated size.
     */
    public void onViewClearItems( )
    {
        setActualCount( _view.getView().getCount() );
        onBroadcastClearItems();
    }

    public void onViewSetItem( int index, Object oldItem, Object newItem )
    {
        setActualCount( _view.getView().getCount() );
        onBroadcastSetItem( index, oldItem, newItem );
    }

    public void onViewInsertItem( int index, Object newItem )
    {
        setActualCount( _view.getView().getCount() );
        onBroadcastInsertItem( index, newItem );
    }

    public void onViewRemoveItem( int index, Object oldItem )
    {
        setActualCount( _view.getView().getCount() );
        onBroadcastRemoveItem( index, oldItem );
    }
}
