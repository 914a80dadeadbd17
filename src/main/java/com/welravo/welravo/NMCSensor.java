/*
 * Extends a sensor record with channel data and builds its detail tile. The tile shows the channel
 * number, the index, the type and unit from Settings, the SCADA scale range for analog input
 * cards, and the Active flag. equals matches sensors by channel and falls back to Id; toString
 * returns Name.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCSensor extends SensorDto {
	public String ChannelNumber = "";
	public String Index = "";
	public boolean Active = false;
	public double SCADAScaleMax = 0;
	public double SCADAScaleMin = 0;
	public NMCIOCardType IOCardType = NMCIOCardType.PP_ANALOG_IN;
	private transient TileView NMCSensorView = null;

	public NMCSensor() {
	}

	public void setTileForParentView(DetailsSwipeViewsAdapter parentView,
			Context context) {
		super.setTileForParentView(parentView, context);
		NMCSensorView = new TileView(context);

		NMCSensorView.addStringField("ChannelNumber",
				R.string.ChannelNumber, null, false, ChannelNumber);
		NMCSensorView.addStringField("Index",
				R.string.Index, null, false, Index);
		NMCSensorView
				.addStringField("Type", R.string.Type, null, false, Settings.Type);
		NMCSensorView.addStringField("UnitOfMeasurement",
				R.string.UnitOfMeasurement, null, false, Settings.UnitOfMeasurement);
		// Only PP_ANALOG_IN cards get the SCADA scale rows; for any other IOCardType these rows
		// are not added at all.
		if (IOCardType == NMCIOCardType.PP_ANALOG_IN) {
			NMCSensorView.addStringField("SCADAScaleMin",
					R.string.SCADAScaleMin, null, false, SCADAScaleMin);
			NMCSensorView.addStringField("SCADAScaleMax",
					R.string.SCADAScaleMax, null, false, SCADAScaleMax);
		}
		NMCSensorView.addBooleanField("Active", R.string.Active, false,
				Active);
		parentView.addView(NMCSensorView, context.getString(R.string.NMCSensor));
	}

	public String toString() {
		return Name;
	}

	public boolean equals(Object obj) {
		// ChannelNumber decides when both sides have one. Id is compared only if a ChannelNumber
		// is null, and sensors with neither pair set are unequal. With the default "" channels,
		// two new sensors compare equal even if their Ids differ.
		boolean result = false;
		if (obj instanceof NMCSensor) {
			NMCSensor t = (NMCSensor) obj;
			if(t.ChannelNumber != null && ChannelNumber != null)
				result = t.ChannelNumber.equals(ChannelNumber);
			else
				if(t.Id != null && Id != null)
					result = t.Id.equals(Id);
		}
		return result;
	}


}
