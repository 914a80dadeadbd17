/*
 * Three-way valve that adds its base class's detail pages and then the flow settings page,
 * creating default settings first when none were loaded.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;

import com.welravo.adepters.DetailsSwipeViewsAdapter;

public class ThreeWayValve extends BaseDataObjectWaterProperties
{
    private BaseDataObject Control;
    public transient View view_tile_valve_settings;

    private ThreeWayValveSettings Settings;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
    {
        super.setTileForParentView(swipeAdapter, context);

        if (this.Settings == null)
        {
            this.Settings = new ThreeWayValveSettings();
        }

        this.Settings.setTileForParentView(swipeAdapter, context);
    }
}
