/*
 * Adds a main valve's tiles: the parent class's tiles first, then those of its ValveSettings. A
 * default ValveSettings is created when Settings is null.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.adepters.DetailsSwipeViewsAdapter;

public class MainValve  extends BaseDataObjectWaterProperties  {

    public BaseDataObject Control;
    public ValveSettings Settings;
    public boolean IsFromParent;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter,context);
        if(Settings == null) Settings = new ValveSettings();
        Settings.setTileForParentView(swipeAdapter,context);
    }

}
