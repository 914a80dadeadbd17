/*
 * Shows a dosing station's tuning, timing, quantity-method and EC/pH control and alarm settings as
 * a single swipeable tile. setTileForParentView builds it from the public fields. Numeric values
 * are shown through string fields, the quantity method through an enum field, BoostDelay through a
 * time-span field, and the flags through boolean fields.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCDosingStation extends BaseDataObject {
	/**
	 * Transient, so the tile is not part of the serialized state; it is created only in
	 * setTileForParentView.
	 */
	private transient TileView NMCDosingStationView;
	public int EcCoarTune;
	public int EcFineTune;
	public int PhCoarTune;
	public int PhFineTune;
	public int PresInOut;
	public DosingByQtyMethod  QtyMethod;
	public double MinOnTime;
	public double MinOffTime;
	public TimeSpan BoostDelay;
	public boolean EcControl;
	public boolean EcAlarms;
	public boolean PhControl;
	public boolean PhAlarms;

	public NMCDosingStation() {
		super();
	}

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		super.setTileForParentView(swipeAdapter, context);

		this.NMCDosingStationView = new TileView(context);
			
		// Integer and double settings are passed straight to addStringField, so TileView handles
		// turning them into text. Each field is registered under a key identical to its field
		// name.
		NMCDosingStationView.addStringField("EcCoarTune", R.string.EcCoarTune, null, false, this.EcCoarTune);
		NMCDosingStationView.addStringField("EcFineTune", R.string.EcFineTune, null, false, this.EcFineTune);
		NMCDosingStationView.addStringField("PhCoarTune", R.string.PhCoarTune, null, false, this.PhCoarTune);
		NMCDosingStationView.addStringField("PhFineTune", R.string.PhFineTune, null, false, this.PhFineTune);
		NMCDosingStationView.addStringField("PresInOut", R.string.PresInOut, null, false, this.PresInOut);
		NMCDosingStationView.addEnumField("QtyMethod", R.string.QtyMethod, null, false, this.QtyMethod, DosingByQtyMethod.values());
		NMCDosingStationView.addStringField("MinOnTime", R.string.MinOnTime, null, false, this.MinOnTime);
		NMCDosingStationView.addStringField("MinOffTime", R.string.MinOffTime, null, false, this.MinOffTime);
		NMCDosingStationView.addTimeSpanField("BoostDelay", R.string.BoostDelay, null, false, this.BoostDelay);
		NMCDosingStationView.addBooleanField("EcControl", R.string.EcControl, false, this.EcControl);
		NMCDosingStationView.addBooleanField("EcAlarms", R.string.EcAlarms, false, this.EcAlarms);
		NMCDosingStationView.addBooleanField("PhControl", R.string.PhControl, false, this.PhControl);
		NMCDosingStationView.addBooleanField("PhAlarms", R.string.PhAlarms, false, this.PhAlarms);
		
		// Added after the base class's tiles, so the station tile follows them in the swipe
		// adapter.
		swipeAdapter.addView(this.NMCDosingStationView, context.getString(R.string.NMCDosingStation));
	}
}
