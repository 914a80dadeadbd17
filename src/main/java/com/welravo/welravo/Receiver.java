/*
 * Shows a receiver's settings as one read-only detail page, added after the base class pages.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class Receiver extends BaseDataObject {

	private ReceiverSettings Settings;
	

	public transient TileView ReceiverSettingsView;

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter detailsViewAdapter, Context context) {
		super.setTileForParentView(detailsViewAdapter, context);
		
		// A missing Settings object is replaced by a default one, so the field reads below cannot
		// hit null; its ICUID then shows null and the RSSI values 0.
		if (Settings == null) 
			Settings = new ReceiverSettings();
		
		ReceiverSettingsView = new TileView(context);
		ReceiverSettingsView.addStringField("ICUID", R.string.ICUID, null, false, Settings.ICUID);
		// UsingRcu is the only boolean row; the RSSI values are ints and LastTransmissionDate a
		// Date, all passed to the field methods unchanged.
		ReceiverSettingsView.addBooleanField("UsingRcu", R.string.UsingRcu, false, Settings.UsingRcu);
		ReceiverSettingsView.addStringField("RSSI_X", R.string.RSSI_X, null, false, Settings.RSSI_X);
		ReceiverSettingsView.addStringField("RSSI_Y", R.string.RSSI_Y, null, false, Settings.RSSI_Y);
		ReceiverSettingsView.addStringField("LastTransmissionDate", R.string.LastTransmissionDate, null, false, Settings.LastTransmissionDate);
		detailsViewAdapter.addView(ReceiverSettingsView, context.getString(R.string.ReceiverSettings));
	
	}
}
