/*
 * Shows a repeater's settings as one detail page after the base class pages, and substitutes
 * default settings when none were loaded. The ID and RSSI rows are always added, while the work
 * mode, repeating and delay rows depend on the node currently selected in MyApp.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class Repeater extends BaseDataObject {
	
	private RepeaterSettings Settings;
	

	public transient TileView RepeaterSettingsView;

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter detailsViewAdapter, Context context) {
		super.setTileForParentView(detailsViewAdapter, context);
		if (Settings == null) 
			Settings = new RepeaterSettings();
		
		RepeaterSettingsView = new TileView(context);
		
		RepeaterSettingsView.addStringField("ID", R.string.ID, null, false, Settings.ID);
		RepeaterSettingsView.addStringField("RSSI_X", R.string.RSSI_X, null, false, Settings.RSSI_X);
		RepeaterSettingsView.addStringField("RSSI_Y", R.string.RSSI_Y, null, false, Settings.RSSI_Y);
		
		// These three rows are added only when ClassTypes.IsRepeater is false for
		// MyApp.currentNode; the work mode choices are all RepeaterWorkMode values.
		if (!ClassTypes.IsRepeater(MyApp.currentNode))
		
		{
			RepeaterSettingsView.addEnumField("WorkMode", R.string.WorkMode, null, false, Settings.WorkMode, RepeaterWorkMode.values());
			RepeaterSettingsView.addStringField("Repeating", R.string.Repeating, null, false, Settings.Repeating);
			RepeaterSettingsView.addStringField("DelayTime", R.string.DelayTime, null, false, Settings.DelayTime);
		}
		detailsViewAdapter.addView(RepeaterSettingsView, context.getString(R.string.RepeaterSettings));
	}
}
