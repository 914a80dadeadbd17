/*
 * Builds and keeps a list of pie chart items, each with a label and a value, and applies list
 * change events to it. getPieDataSource creates the initial list from parallel arrays.
 * updateDataSource then edits the list one item at a time for add, remove, replace and reset
 * events. After each insert or removal it tells the owning PieChartView, passing the new position.
 * updateItem and itemUpdated change an item in place and report it as set, so the owner can redraw
 * that slice.
 */
package com.lorvotor.controls.util;

import com.lorvotor.controls.PieChartView;
import com.lorvotor.controls.SeriesViewerBaseView;

import java.util.ArrayList;

public class PieDataSource extends ArrayList<PieChartDataItem>
{
    private SeriesViewerBaseView _viewer;
    
    /**
     * The item count comes only from values, so null values gives an empty list. When categories
     * is given it must be at least as long as values, or categories[i] throws. With null
     * categories the items get values but no label is set.
     */
    public static PieDataSource getPieDataSource(String[] categories, double[] values)
    {
        PieDataSource pieDataSource = new PieDataSource();
        
        int max = 0;
        
        if(values != null)
            max = values.length;

        for( int i = 0; i < max; i++)
        {
            PieChartDataItem item = new PieChartDataItem();
            
            if(categories != null)
                item.setLabel(categories[i]);
            
             if(values != null)
                 item.setValue(values[i]);

            pieDataSource.add(item);
        }
        
        return pieDataSource;
    }
    
    public static void updateDataSource(PieChartView owner, PieChartDataListChange arg, PieDataSource dataSource)
    {
        // Change types other than the four handled here leave the list and the owner untouched.
        if(arg.getChangeType() == DataListChangeType.ADD)
        {
            int index = arg.getNewStartingIndex();
            
            PieDataSource newItems = arg.getNewItems();
            for( int nItem = 0; nItem < newItems.size(); nItem++)
            {
                PieChartDataItem dataItem = newItems.get( nItem);
                // Item k of the batch goes to newStartingIndex + k, so a batch of 3 at index 2
                // fills positions 2, 3 and 4. Each owner call then matches the list as it is after
                // that single insert.
                dataSource.add( index + nItem, dataItem);
                if( owner != null)
                    owner.notifyInsertItem( dataSource, index + nItem, dataItem);
            }
        }
        else if(arg.getChangeType() == DataListChangeType.REMOVE)
        {
            int index = arg.getOldStartingIndex();
            PieDataSource old = arg.getOldItems();
            // Only the number of old items is used, not their identity. Each removal shifts the
            // later items down, so the same index is removed again each time: index 2 with 3 old
            // items removes original positions 2, 3 and 4.
            for( int nItem = 0; nItem < old.size(); nItem++)
            {
                PieChartDataItem dataItem = dataSource.get( index);
                dataSource.remove( index);
                if( owner != null)
                    owner.notifyRemoveItem( dataSource, index, dataItem);
            }
        }
        else if(arg.getChangeType() == DataListChangeType.REPLACE)
        {
            int index = arg.getOldStartingIndex();
            PieDataSource oldItems = arg.getOldItems();
            
            for( int nItem = 0; nItem < oldItems.size(); nItem++)
            {
                // Removal runs before insertion, so the new starting index is taken against the
                // list after the old items are gone.
                PieChartDataItem dataItem = dataSource.get( index);
                dataSource.remove( index);
                if( owner != null)
                    owner.notifyRemoveItem( dataSource, index, dataItem);
            }
            
            index = arg.getNewStartingIndex();
            PieDataSource newItems = arg.getNewItems();
            for( int nItem = 0; nItem < newItems.size(); nItem++)
            {
                PieChartDataItem dataItem = newItems.get( nItem);
                dataSource.add( index + nItem, dataItem);
                if( owner != null)
                    owner.notifyInsertItem( dataSource, index + nItem, dataItem);
            }
        }
        else if(arg.getChangeType() == DataListChangeType.RESET)
        {
            // Items are removed from the end backwards, so every reported index is still the
            // item's real position and no later item shifts before it is reported.
            for( int index = dataSource.size() - 1; index >= 0; index--)
            {
                PieChartDataItem dataItem = dataSource.get( index);
                dataSource.remove( index);
                if( owner != null)
                    owner.notifyRemoveItem( dataSource, index, dataItem);
            }
            
            dataSource.clear();
            
            
        }
    }
    
    /**
     * Changes the existing item object in place rather than swapping in a new one, so any other
     * holder of that object sees the new label and value too.
     */
    public static void updateItem(PieChartView owner, PieDataSource dataSource, int itemIndex, String category, double value)
    {
        PieChartDataItem dataItem = dataSource.get( itemIndex);
        dataItem.setLabel(category);
        dataItem.setValue(value);

        itemUpdated( owner, itemIndex, dataSource);
    }
    
    public static void itemUpdated(PieChartView owner, int itemIndex, PieDataSource dataSource)
    {
        if( owner != null)
        {
            // Because the item was changed in place, the same object goes in as both the old item
            // and the new item.
            owner.notifySetItem( dataSource, itemIndex, dataSource.get(itemIndex), dataSource.get( itemIndex));
        }
    }
    
    /**
     * The search uses the list's indexOf, which compares with equals and returns -1 when the item
     * is not present.
     */
    public static int getItemIndex(PieDataSource dataSource, Object item)
    {
        return dataSource.indexOf(item);
    }
}
