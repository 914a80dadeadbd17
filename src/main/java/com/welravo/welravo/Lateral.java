/*
 * Adds a lateral's tiles to the details swipe views in this order: the parent class's tiles, then
 * the lateral settings tile, then the pipe settings tile. A null settings object is first replaced
 * with a default one, so both tiles have data to show.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.adepters.DetailsSwipeViewsAdapter;

public class Lateral extends BaseDataObjectWaterProperties {
    public LateralSettings Settings;
    public PipeSettings PipeSettings;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter,context);

        if(Settings == null) Settings = new LateralSettings();
        Settings.setTileForParentView(swipeAdapter,context);

        if(PipeSettings == null) PipeSettings = new PipeSettings();
        PipeSettings.setTileForParentView(swipeAdapter,context);
    }
}
