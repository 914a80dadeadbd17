/*
 * Filter station read from JSON, with its settings and a control object. setTileForParentView runs
 * the parent's tile setup, then adds one tile that shows the number of filters.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class FilterStation extends BaseDataObjectWaterProperties {
    public FilterStationSettings Settings;

    public BaseDataObject Control;

    public transient TileView FilterStationSettingsView;

    //create FilterStationSettings tile
    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
        super.setTileForParentView(adapter, context);

        // Without this, a response lacking Settings would throw on the next field read; the
        // default filter count is 0.
        if(this.Settings==null) {
            this.Settings = new FilterStationSettings();
        }
        FilterStationSettingsView = new TileView(context);
        FilterStationSettingsView.addStringField("NumberOfFilters", R.string.NumberOfFilters, null, false, this.Settings.NumberOfFilters);

        adapter.addView(FilterStationSettingsView, context.getString(R.string.FilterStationSettings));
    }
}
