/*
 * Adds an irrigation valve settings tile to the details swipe views, after the tiles the parent
 * class adds. The tile shows the three delays, the normally-open flag and the nominal, maximum and
 * minimum flows, each keyed by its field name. Settings must be non-null before
 * setTileForParentView runs, because no default is created here, unlike in Lateral or MainValve.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class IrrigationValve extends BaseDataObjectWaterProperties {

    public BaseDataObject Control;
    public IrrigationValveSettings Settings;
    public boolean IsFromParent;

    /**
     * Holds the tile built by setTileForParentView. It is transient so it is not serialized.
     */
    public transient TileView IrrigationValveSettingsView;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter,context);

        IrrigationValveSettingsView  = new TileView(context);
        IrrigationValveSettingsView.addTimeSpanField("OpeningDelay",R.string.OpeningDelay,null,false,Settings.OpeningDelay);
        IrrigationValveSettingsView.addTimeSpanField("ClosingDelay",R.string.ClosingDelay,null,false,Settings.ClosingDelay);
        IrrigationValveSettingsView.addTimeSpanField("OverlappingDelay",R.string.OverlappingDelay,null,false,Settings.OverlappingDelay);
        IrrigationValveSettingsView.addBooleanField("NormallyOpen",R.string.NormallyOpen,false,Settings.NormallyOpen);
        IrrigationValveSettingsView.addNumericValueField("NominalFlow",R.string.NominalFlow,false,Settings.NominalFlow);
        IrrigationValveSettingsView.addNumericValueField("MaximumFlow",R.string.MaximumFlow,false,Settings.MaximumFlow);
        IrrigationValveSettingsView.addNumericValueField("MinimumFlow",R.string.MinimumFlow,false,Settings.MinimumFlow);
        swipeAdapter.addView(IrrigationValveSettingsView, context.getString(R.string.IrrigationValveSettings));
    }
}
