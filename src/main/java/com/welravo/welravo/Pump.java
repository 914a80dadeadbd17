/*
 * Adds a pump-settings tile after the tiles built by the water-properties base class.
 * setTileForParentView calls the base first, so the base tiles come before the pump tile in the
 * adapter. A missing Settings object is replaced by a default PumpSettings, so the tile always has
 * values to display.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class Pump extends BaseDataObjectWaterProperties {
	
	private PumpSettings Settings;
	
	private BaseDataObject Control;
	
	/**
	 * Transient, so Gson skips it; it is rebuilt on every setTileForParentView call.
	 */
	public transient TileView PumpSettingsView;
	
	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
		super.setTileForParentView(adapter, context);
		
		PumpSettingsView = new TileView(context);
		
		// Without this, a response with no settings would fail when the fields below are read.
		if (this.Settings == null) {
			this.Settings = new PumpSettings();
		}
		PumpSettingsView.addTimeSpanField("PreRunTime" ,   R.string.PreRunTime, null, false, this.Settings.PreRunTime);
		PumpSettingsView.addTimeSpanField("PostRunTime" ,   R.string.PostRunTime, null, false, this.Settings.PostRunTime);
		
		PumpSettingsView.addStringField("InrushCurrent" ,   R.string.InrushCurrent, null, false, this.Settings.InrushCurrent);
		PumpSettingsView.addStringField("NominalCurrent" ,   R.string.NominalCurrent, null, false, this.Settings.NominalCurrent);
		PumpSettingsView.addStringField("Curve" ,   R.string.Curve, null, false, this.Settings.Curve);
		PumpSettingsView.addStringField("Efficiency" ,   R.string.Efficiency, null, false, this.Settings.Efficiency);
	
		adapter.addView(PumpSettingsView, context.getString(R.string.PumpSettings));
		
	}
}
