/*
 * Shows a dosing pump station as one tile, after the base class has built its own pages. The tile
 * holds the Id, the Off and Stability durations, the Station pump type as a picker, and the
 * Capacity number.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCPumpStation extends BaseDataObject {
	public TimeSpan Off;
	public TimeSpan Stability;
	public DosingStationPumpType Station;
	public double Capacity;
	private transient TileView NMCPumpStationView;
	
	public NMCPumpStation() {
		super();
	}
	
	public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
		super.setTileForParentView(parentView, context);
		
		NMCPumpStationView = new TileView(context);

		NMCPumpStationView.addStringField("Id", R.string.Id, null, false, Id);
		NMCPumpStationView.addTimeSpanField("Off", R.string.Off, null, false, Off, new TimeSpan(1, 39, 59));
		NMCPumpStationView.addTimeSpanField("Stability", R.string.Stability, null, false, Stability, new TimeSpan(1, 39, 59));
		// The Station picker is given every DosingStationPumpType constant, with Station as its
		// current value. Its label comes from R.string.QtyMethod, not from a Station string.
		NMCPumpStationView.addEnumField("Station", R.string.QtyMethod, null, false, Station, DosingStationPumpType.values());
		NMCPumpStationView.addStringField("Capacity", R.string.Capacity, null, false, Capacity);
		
		parentView.addView(NMCPumpStationView, context.getString(R.string.NMCPumpStation));
	}

	
}
