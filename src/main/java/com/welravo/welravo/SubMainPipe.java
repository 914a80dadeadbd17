/*
 * Builds a sub-main pipe's detail pages in order: the base class's pages, the pipe settings' own
 * page, then one page for material, lateral orientation and lateral count.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class SubMainPipe extends BaseDataObjectWaterProperties
{
    public SubMainPipeSettings Settings;
    public transient TileView SubMainPipeSettingsView;
    public PipeSettings PipeSettings;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
    {
        super.setTileForParentView(swipeAdapter, context);
        // Missing settings objects are replaced by defaults so the tiles always have values to
        // show; the sub-main defaults are None for both enums and zero laterals.
        if (this.PipeSettings == null)
        {
            this.PipeSettings = new PipeSettings();
        }

        this.PipeSettings.setTileForParentView(swipeAdapter, context);

        if (this.Settings == null)
        {
            this.Settings = new SubMainPipeSettings();
        }

        // A fresh view is built on every call, unlike Sensor, which keeps its view.
        SubMainPipeSettingsView = new TileView(context);
        SubMainPipeSettingsView.addEnumField("PipeMaterial", R.string.PipeMaterial, null, false, this.Settings.PipeMaterial, PipeMaterialType.values());
        SubMainPipeSettingsView.addEnumField("LateralsOrientation", R.string.LateralsOrientation, null, false, this.Settings.LateralsOrientation, LateralsOrientationType.values());
        SubMainPipeSettingsView.addStringField("NumberOfLaterals", R.string.NumberOfLaterals, null, false, this.Settings.NumberOfLaterals);

        swipeAdapter.addView(SubMainPipeSettingsView, context.getString(R.string.SubMainPipeSettings));
    }
}
