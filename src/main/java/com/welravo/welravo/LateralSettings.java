/*
 * Holds a lateral's emitter count and wall thickness and shows them in a tile added to the details
 * swipe views.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

public class LateralSettings implements TileViewCreatorDelegate {
    public int NumberOfEmitters;
    public NumericValue WallThickness;

    /**
     * Rebuilt on each setTileForParentView call. It is transient so it is not serialized.
     */
    private transient TileView LateralSettingsView;

    /**
     * NumberOfEmitters defaults to 0. WallThickness gets an empty NumericValue so the tile never
     * receives null.
     */
    public LateralSettings() {
        WallThickness = new NumericValue();
    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        LateralSettingsView = new TileView(context);

        LateralSettingsView.addStringField("NumberOfEmitters", R.string.NumberOfEmitters, null, false, NumberOfEmitters);
        LateralSettingsView.addNumericValueField("WallThickness", R.string.WallThickness, false, WallThickness);



        swipeAdapter.addView(LateralSettingsView, context.getResources().getString(R.string.LateralSettings));
    }

    /**
     * Both editing hooks are empty, so nothing in the tile is enabled or read back into the
     * fields.
     */
    @Override
    public void startEditing() {

    }

    @Override
    public void saveEditing() {

    }

    /**
     * Returns true without doing any work and never throws, despite the declared Exception.
     */
    @Override
    public boolean retrieveInfoForEditing() throws Exception {
        return true;
    }
}
