/*
 * Forwards each change notification from a RearrangedListView to the matching onView method of the
 * owning LocalDataSourceImplementation, which updates its count and broadcasts the change.
 */
package com.lorvotor.controls;

class LocalDataSourceViewUpdateNotifier implements SupportsDataChangeNotifications
{
    private LocalDataSourceImplementation _owner;

    @Override
    public void notifyClearItems( )
    {
        _owner.onViewClearItems();
    }

    @Override
    public void notifyInsertItem( int index, Object newItem )
    {
        _owner.onViewInsertItem( index, newItem );
    }

    @Override
    public void notifyRemoveItem( int index, Object oldItem )
    {
        _owner.onViewRemoveItem( index, oldItem );
    }

    @Override
    public void notifySetItem( int index, Object oldItem, Object newItem )
    {
        _owner.onViewSetItem( index, oldItem, newItem );
    }

    public LocalDataSourceViewUpdateNotifier( LocalDataSourceImplementation owner )
    {
        _owner = owner;
    }
}
