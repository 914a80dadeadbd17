/*
 * Shows a water run time program whose Method decides which fields are visible. QTY_WATER shows
 * the Water, Before and After numbers; any other method, null included, shows the WaterTime,
 * BeforeTime and AfterTime durations instead. The spinner listener keeps Method in step with the
 * picker and reapplies the visibility on each choice. saveEditing reads all six values back
 * whatever the Method, while only the listener updates Method.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCWaterRunTimeProgram extends BaseDataObject {
	public WaterRunTimeMethod Method;
	public double Water;
	public double Before;
	public double After;
	public TimeSpan WaterTime;
	public TimeSpan BeforeTime;
	public TimeSpan AfterTime;
	private transient Spinner spnr_Method;
	private transient TileView NMCWaterRunTimeProgramView;

	/**
	 * The listener is created with the object, but it can only work once setTileForParentView has
	 * set spnr_Method and the tile, since onItemSelected and showMethodFileds read both.
	 */
	private AdapterView.OnItemSelectedListener spnr_Method_OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Method is written before showMethodFileds runs, because that method chooses the
			// visible group from Method.
			Method = (WaterRunTimeMethod) spnr_Method.getSelectedItem();
			showMethodFileds();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	public void setTileForParentView(DetailsSwipeViewsAdapter parentView,
			Context context) {
		super.setTileForParentView(parentView, context);
		NMCWaterRunTimeProgramView = new TileView(context);

		// addEnumField returns the Spinner, so the selection listener can be attached.
		spnr_Method = NMCWaterRunTimeProgramView.addEnumField("Method",
				R.string.Method, null, false, Method, WaterRunTimeMethod.values());
		spnr_Method.setOnItemSelectedListener(spnr_Method_OnItemSelectedListener);
		
		NMCWaterRunTimeProgramView.addStringField("Water", R.string.Water, null, false,
				Water);
		NMCWaterRunTimeProgramView.addStringField("Before", R.string.Before, null,
				false, Before);
		NMCWaterRunTimeProgramView.addStringField("After", R.string.After, null, false,
				After);
		// The duration fields reuse the Water, Before and After labels. The keys differ and only
		// one group is visible at a time, so no label shows twice.
		NMCWaterRunTimeProgramView.addTimeSpanField("WaterTime", R.string.Water, null,
				false, WaterTime, new TimeSpan(99, 59, 59));
		NMCWaterRunTimeProgramView.addTimeSpanField("BeforeTime", R.string.Before,
				null, false, BeforeTime, new TimeSpan(99, 59, 59));
		NMCWaterRunTimeProgramView.addTimeSpanField("AfterTime", R.string.After, null,
				false, AfterTime, new TimeSpan(99, 59, 59));

		parentView.addView(NMCWaterRunTimeProgramView, context.getString(R.string.ProgramRecurrences));
		// This runs after the tile exists and has been added, so the initial visibility matches
		// the loaded Method.
		showMethodFileds();
	}

	private void showMethodFileds() {
		// Example: Method = QTY_WATER keeps Water, Before and After visible and hides the three
		// durations with GONE, which also frees their space. Null or any other value gives the
		// reverse.
		if(Method == WaterRunTimeMethod.QTY_WATER){
			NMCWaterRunTimeProgramView.setVisibilityForKey("Water", View.VISIBLE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("Before", View.VISIBLE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("After", View.VISIBLE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("WaterTime", View.GONE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("BeforeTime", View.GONE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("AfterTime", View.GONE);
		}
		else{
			NMCWaterRunTimeProgramView.setVisibilityForKey("Water", View.GONE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("Before", View.GONE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("After", View.GONE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("WaterTime", View.VISIBLE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("BeforeTime",View.VISIBLE);
			NMCWaterRunTimeProgramView.setVisibilityForKey("AfterTime", View.VISIBLE);
		}
	}
	
	@Override
	public void startEditing() {
		super.startEditing();
		// Method is enabled along with the values, so the visible group can be switched while
		// editing.
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Method", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Water", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Before", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("After", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("WaterTime", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("BeforeTime", true);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("AfterTime", true);
	}

	@Override
	public void saveEditing() {
		super.saveEditing();
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Method", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Water", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("Before", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("After", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("WaterTime", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("BeforeTime", false);
		NMCWaterRunTimeProgramView.setEnebleControlerForKey("AfterTime", false);
		
		// All six fields are read back, including the hidden group, so the hidden fields are
		// overwritten with whatever their controls hold.
		Water = (double)NMCWaterRunTimeProgramView.getValueForKey("Water");
		Before = (double)NMCWaterRunTimeProgramView.getValueForKey("Before");
		After = (double)NMCWaterRunTimeProgramView.getValueForKey("After");

		WaterTime = (TimeSpan)NMCWaterRunTimeProgramView.getValueForKey("WaterTime");
		BeforeTime = (TimeSpan)NMCWaterRunTimeProgramView.getValueForKey("BeforeTime");
		AfterTime = (TimeSpan)NMCWaterRunTimeProgramView.getValueForKey("AfterTime");
	}

}
