/*
 * Adds a sensor's settings page to a detail swipe adapter, after whatever pages the base class
 * adds, and fills in default settings when none were loaded.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class Sensor extends BaseDataObject
{
    public SensorSettings Settings;
    public BaseDataObject DataUnit;

    public transient TileView SensorSettingsView;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
    {
        super.setTileForParentView(swipeAdapter, context);
        // The settings view is created once and kept on the instance, so later calls reuse it
        // rather than building a new one.
        if (SensorSettingsView == null)
        {
            SensorSettingsView = new TileView(context);
        }

        if (Settings == null)
        {
            Settings = new SensorSettings();
        }

        SensorSettingsView.addStringField("Type", R.string.Type, null, false, Settings.Type);
        SensorSettingsView.addStringField("DisplayUnit", R.string.DisplayUnit, null, false, Settings.DisplayUnitName);
        swipeAdapter.addView(SensorSettingsView, context.getString(R.string.SensorSettings));
    }
}
