/*
 * Holds emitter settings read from JSON and builds the settings tile for a details swipe view.
 * setTileForParentView runs the parent's tile setup first, then fills a new TileView from Settings
 * and adds it to the adapter under the emitter settings title.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

//Json for Emitter
public class Emitter extends BaseDataObjectWaterProperties {

    public EmitterSettings Settings;


    //the tile view
    public transient TileView EmitterView;

    //Create the emitter view Tile with settings
    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
        super.setTileForParentView(adapter, context);

        EmitterView  = new TileView(context);
        // The fields below read Settings members directly, so a missing Settings block gets
        // defaults: an empty NumericValue and TypeOfEmitter NONE.
        if(this.Settings==null)
            this.Settings = new EmitterSettings();

        EmitterView.addNumericValueField("NominalFlow", R.string.NominalFlow, false, this.Settings.NominalFlow);
        EmitterView.addEnumField("TypeOfEmitter", R.string.TypeOfEmitter,null,false, this.Settings.TypeOfEmitter, EmitterType.values());
        EmitterView.addBooleanField("PressureCompensated", R.string.PressureCompensated, false, this.Settings.PressureCompensated);
        EmitterView.addBooleanField("AntiSiphon", R.string.AntiSiphon, false, this.Settings.AntiSiphon);

        adapter.addView(EmitterView, context.getString(R.string.EmitterSettings));
    }
}
