/*
 * Tile delegate for soil moisture settings whose tile, edit and save calls do nothing, so it adds
 * no page.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileViewCreatorDelegate;

public class SoilMoistureSettings implements TileViewCreatorDelegate
{
    public boolean IsFromParent;
    public BaseDataObject SoilMoistureSensor;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
    {

    }

    @Override
    public void startEditing()
    {

    }

    @Override
    public void saveEditing()
    {

    }

    /**
     * Returns false without doing any work.
     */
    @Override
    public boolean retrieveInfoForEditing() throws Exception
    {
        return false;
    }
}
