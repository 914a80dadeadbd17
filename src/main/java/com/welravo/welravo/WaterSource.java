/*
 * Extends the base water-properties object with a settings tile. After the parent tiles are added,
 * it shows the pressures, flow, quality level and pressurized flag from Settings and adds that
 * tile to the swipe adapter.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class WaterSource extends BaseDataObjectWaterProperties {
    public WaterSourceSettings Settings;
    /**
     * Marked transient so that Gson does not serialize the view along with the data.
     */
    public transient TileView WaterSourceSettingsView;
    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter a, Context c) {
        super.setTileForParentView(a, c);
        WaterSourceSettingsView=new TileView(c);
        // A record received without settings gets a default instance here, which then stays on the
        // record, so the field reads below never see a null Settings.
        if (Settings==null)
            Settings=new WaterSourceSettings();
        WaterSourceSettingsView.addNumericValueField("MaximumPressure",R.string.MaximumPressure,false,Settings.MaximumPressure);
        WaterSourceSettingsView.addNumericValueField("NominalPressure",R.string.NominalPressure,false,Settings.NominalPressure);
        WaterSourceSettingsView.addNumericValueField("NominalFlow",R.string.NominalFlow,false,Settings.NominalFlow);
        WaterSourceSettingsView.addEnumField("WaterQuality", R.string.WaterQuality, null, false, Settings.WaterQuality,WaterQuality.values());
        WaterSourceSettingsView.addBooleanField("Pressurized",R.string.Pressurized,false,Settings.Pressurized);
        // This tile is added after those from super.setTileForParentView, so it comes after them
        // in the adapter.
        a.addView(WaterSourceSettingsView,c.getString(R.string.WaterSourceSettings));
    }
}
