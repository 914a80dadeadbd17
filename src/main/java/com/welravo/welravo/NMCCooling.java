/*
 * Shows a cooling actuator's pump and main valve numbers as their own tile. setTileForParentView
 * adds the base tiles without the NMC actuator ones, then this tile, then the NMC actuator tiles.
 * That call order fixes where the cooling tile sits among the others.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCCooling extends NMCActuator {

	public int Pump;
	public int MainValve;

	private transient TileView NMCCoolingView = null;

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		// base views, without the NMC actuator views
		super.setViewsAndSkipNMCActuatorViews(swipeAdapter,context);

		// cooling views
		NMCCoolingView = new TileView(context);

		// The int Pump and MainValve values are passed directly to addStringField.
		NMCCoolingView.addStringField("Pump", R.string.Pump, null, false, this.Pump);
		NMCCoolingView.addStringField("MainValve", R.string.MainValve, null, false, this.MainValve);

		swipeAdapter.addView(NMCCoolingView, context.getString(R.string.NMCCooling));

		// NMC actuator views, after the cooling tile
		setNMCActuatorViews(swipeAdapter, context);
	}
}
