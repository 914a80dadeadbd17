/*
 * Adds a dosing-channel page to the swipe adapter, showing three enum choices and four numbers
 * from its fields. The page is built and added between two NMCActuator calls,
 * setViewsAndSkipNMCActuatorViews and setNMCActuatorViews, so its addView comes after anything the
 * first adds and before anything the second adds.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCDosingChunnel extends NMCActuator {

	/**
	 * Set only in setTileForParentView; transient keeps it out of Java serialization.
	 */
	private transient TileView NMCDosingChunnelView = null;
		
	public float DosingChannelRatio;
	public float VolumePerPulse;

	/**
	 * The _2 fields are shown under keys without that suffix, such as "DosingChannelPumpType".
	 */
	public DosingChannelPumpType DosingChannelPumpType_2;
	public DosingChannelMethodType DosingChannelMethodType_2;
	public int DosingChannelLow;
	public int DosingChannelHigh;
	public DosingChannelReact DosingChannelReact_2;


	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter,Context parent) {
		super.setViewsAndSkipNMCActuatorViews(swipeAdapter,parent);

		NMCDosingChunnelView = new TileView(parent);

		NMCDosingChunnelView.addEnumField("DosingChannelPumpType", R.string.DosingChannelPumpType, null, false, this.DosingChannelPumpType_2,DosingChannelPumpType.values());
		NMCDosingChunnelView.addEnumField("DosingChannelMethodType", R.string.DosingChannelMethodType, null, false, this.DosingChannelMethodType_2,DosingChannelMethodType.values());
		NMCDosingChunnelView.addEnumField("DosingChannelReact", R.string.DosingChannelReact, null, false, this.DosingChannelReact_2,DosingChannelReact.values());

		// The keys here match the field names, unlike the enum keys above.
		NMCDosingChunnelView.addStringField("DosingChannelRatio", R.string.DosingChannelRatio, null, false, this.DosingChannelRatio);
		NMCDosingChunnelView.addStringField("DosingChannelHigh", R.string.DosingChannelHigh, null, false, this.DosingChannelHigh);
		NMCDosingChunnelView.addStringField("DosingChannelLow", R.string.DosingChannelLow, null, false, this.DosingChannelLow);
		NMCDosingChunnelView.addStringField("VolumePerPulse", R.string.VolumePerPulse, null, false, this.VolumePerPulse);
		
		swipeAdapter.addView(NMCDosingChunnelView,parent.getString(R.string.NMCDosingChunnel));

		setNMCActuatorViews(swipeAdapter, parent);
	}



}
