/*
 * Adds a water-properties page to a details swipe view by building a table of the object's
 * WaterPropertyRecord list on a new tile, registered under the WaterProperties title.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class BaseDataObjectWaterProperties extends BaseDataObject {
    /**
     * Transient, so Gson skips it; it holds the tile built in setTileForParentView.
     */
    public transient TileView WaterPropertiesView;

    public List<WaterPropertyRecord> WaterProperties;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);

        WaterPropertiesView = new TileView(context);
        // The raw List cast passes the typed WaterProperties list to addEditableTable, with edit
        // type NONE.
        WaterPropertiesView.addEditableTable("WaterProperties", R.array.WaterPropertiesTable, (List) WaterProperties, WaterPropertyRecord.class, TableView.EditType.NONE);
        swipeAdapter.addView(WaterPropertiesView, context.getString(R.string.WaterProperties));
    }
}
