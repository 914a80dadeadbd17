/*
 * A data object for an I/O card, deserialized with its sensor settings, data units, card type and
 * slot count. When shown, it first lets the base class add its views. It then adds one tile with
 * three read-only fields to the swipe adapter.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

import java.util.List;

public class NMCIOCard extends BaseDataObject {
	/* Fields Section */
	public List<SensorSettingsRecord> SensorSettings;
	public List<DataUnit> DataUnits;
	/**
	 * Holds the card type; the field name differs from the enum name so that both can appear in
	 * one class.
	 */
	public NMCIOCardType NMCIOCardType_2;
	public int NumberOfSlots;
	
	
	/* View Section */

	private transient TileView NMCIOCardView = null;
	
	/**
	 * SensorSettings and DataUnits are not put on this tile; only the id, the type and the slot
	 * count are.
	 */
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		super.setTileForParentView(swipeAdapter, context);

		NMCIOCardView = new TileView(context);
		NMCIOCardView.addStringField("Id", R.string.Id, null, false, Id);
		// The full list of enum constants is passed alongside the current value as the choices for
		// this field.
		NMCIOCardView.addEnumField("NMCIOCardType", R.string.NMCIOCardType, null, false, NMCIOCardType_2, NMCIOCardType.values());
		// The int slot count is passed to the string field helper.
		NMCIOCardView.addStringField("NumberOfSlots", R.string.NumberOfSlots, null, false, NumberOfSlots);
		
		swipeAdapter.addView(NMCIOCardView, context.getString(R.string.NMCIOCard));
	}

}
