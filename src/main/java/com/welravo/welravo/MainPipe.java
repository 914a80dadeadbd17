/*
 * Adds a main pipe's tiles to the details swipe views: the parent class's tiles, then the pipe
 * settings tile, then a tile with the pipe material choice. Any null settings object is created
 * first, so a new MainPipeSettings shows material None.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class MainPipe extends BaseDataObjectWaterProperties {
    public PipeSettings PipeSettings;
    public MainPipeSettings MainSettings;

    /**
     * Replaced on each setTileForParentView call. It is transient so it is not serialized.
     */
    public transient TileView MainSettingsView;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter,context);

        if(PipeSettings == null) PipeSettings = new PipeSettings();
        PipeSettings.setTileForParentView(swipeAdapter, context);

        if(MainSettings == null)
            MainSettings = new MainPipeSettings();

        MainSettingsView = new TileView(context);
        MainSettingsView.addEnumField("PipeMaterial", R.string.PipeMaterial, null, false, MainSettings.PipeMaterial, PipeMaterialType.values());
        swipeAdapter.addView(MainSettingsView, context.getResources().getString(R.string.MainPipeSettings));
    }
}
