/*
 * Builds the detail pages for a pump actuator. It fills a TileView with the Capacity, Stability
 * and OffDelay durations and the Station number, then hands the tile to the swipe adapter.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCPump extends NMCActuator {
	public TimeSpan Capacity;
	public TimeSpan Stability;
	public TimeSpan OffDelay;
	public int Station;
	private transient TileView NMCActuatorView = null;
	
	public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
		super.setViewsAndSkipNMCActuatorViews(parentView, context);
		
		NMCActuatorView = new TileView(context);

		NMCActuatorView.addTimeSpanField("Capacity", R.string.Capacity, null, false, Capacity);
		NMCActuatorView.addTimeSpanField("Stability", R.string.Stability, null, false, Stability);
		NMCActuatorView.addTimeSpanField("OffDelay", R.string.OffDelay, null, false, OffDelay);
		NMCActuatorView.addStringField("Station", R.string.Station, null, false, Station);
		
		// The tile is added after the first superclass call and before setNMCActuatorViews, so its
		// page follows anything the first call adds and comes before anything setNMCActuatorViews
		// adds.
		parentView.addView(NMCActuatorView, context.getString(R.string.NMCActuator));
		this.setNMCActuatorViews(parentView, context);
	}

}
