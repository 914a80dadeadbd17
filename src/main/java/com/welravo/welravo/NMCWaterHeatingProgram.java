/*
 * Shows a water heating program: the From and To times, the water temperature and difference, and
 * two temperature sensor pickers. Each chosen sensor is stored only as its ChannelNumber string.
 * setTileForParentView maps the stored strings to objects in TempretureSensors, and saveEditing
 * maps the picked objects back to strings. Both editing hooks need the tile built first.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCWaterHeatingProgram extends BaseDataObject {
	public TimeSpan FromTime;
	public TimeSpan ToTime;
	public NumericValue WaterTemperature;
	public NumericValue Difference;
	public String TemperatureSensors1;
	public String TemperatureSensors2;
	public List<NMCSensor> TempretureSensors;
	private transient TileView NMCWaterHeatingProgramView;

	public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
		super.setTileForParentView(parentView, context);
		NMCWaterHeatingProgramView = new TileView(context);
		
		NMCWaterHeatingProgramView.addTimeSpanField("FromTime", R.string.FromTime, null, false, FromTime, new TimeSpan(23, 59, 59));
		NMCWaterHeatingProgramView.addTimeSpanField("ToTime", R.string.ToTime, null, false, ToTime, new TimeSpan(23, 59, 59));
		NMCWaterHeatingProgramView.addNumericValueField("WaterTemperature", R.string.WaterTemperature, false, WaterTemperature);
		NMCWaterHeatingProgramView.addNumericValueField("Difference", R.string.Difference, false, Difference);
		
		// The blank sensor has Name "" and, from its field default, ChannelNumber "", so it stands
		// for "no sensor" in both pickers.
		NMCSensor none = new NMCSensor();
		none.Name = "";

		if(TempretureSensors == null){
			TempretureSensors = new ArrayList<NMCSensor>();
		}
		// Inserting at index 0 puts the blank entry first, so get(0) below returns it. It also
		// wins any match on "", because the loops stop at the first hit.
		TempretureSensors.add(0, none);
		
		NMCSensor selected = TempretureSensors.get(0);
		// Null becomes "" so that equals gets an argument. With "", the blank entry at index 0
		// is picked.
		if(TemperatureSensors1 == null){
			TemperatureSensors1 = "";
		}
		// Example: with sensors on channels "3" and "5" and TemperatureSensors1 = "5", the list
		// becomes [blank, 3, 5] and the loop picks the sensor on "5".
		for(NMCSensor nmcSensor : TempretureSensors){
			
			// A null channel is changed to "" in the list itself, so the equals call below cannot
			// fail. Such a sensor would also match "", but it loses to the blank entry ahead of
			// it.
			if(nmcSensor.ChannelNumber == null){
				nmcSensor.ChannelNumber = "";
			}
			// The match uses equals, so only the sensor with exactly the stored channel is picked.
			if(nmcSensor.ChannelNumber.equals(TemperatureSensors1)){
				selected = nmcSensor;
				break;
			}
		}
		// toArray passes every entry, the blank one included, as the picker's choices.
		NMCWaterHeatingProgramView.addEnumField("TemperatureSensors1", R.string.TemperatureSensors1, null, false, selected, TempretureSensors.toArray());
		if(TemperatureSensors2 == null){
			TemperatureSensors2 = "";
		}
		// selected carries over from the first search. If no channel equals
		// TemperatureSensors2, the second picker starts on the first picker's selection.
		for(NMCSensor nmcSensor : TempretureSensors){
			if(nmcSensor.ChannelNumber == null){
				nmcSensor.ChannelNumber = "";
			}
			if(nmcSensor.ChannelNumber.equals(TemperatureSensors2)){
				selected = nmcSensor;
				break;
			}
		}
		NMCWaterHeatingProgramView.addEnumField("TemperatureSensors2", R.string.TemperatureSensors2, null, false, selected, TempretureSensors.toArray());
		
		
		parentView.addView(NMCWaterHeatingProgramView, context.getString(R.string.ProgramRecurrences));
	}
	
	@Override
	public void startEditing() {
		super.startEditing();
		NMCWaterHeatingProgramView.setEnebleControlerForKey("FromTime", true);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("ToTime", true);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("WaterTemperature", true);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("Difference", true);			
		NMCWaterHeatingProgramView.setEnebleControlerForKey("TemperatureSensors1", true);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("TemperatureSensors2", true);

	}

	@Override
	public void saveEditing() {
		super.saveEditing();
		NMCWaterHeatingProgramView.setEnebleControlerForKey("FromTime", false);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("ToTime", false);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("WaterTemperature", false);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("Difference", false);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("TemperatureSensors1", false);
		NMCWaterHeatingProgramView.setEnebleControlerForKey("TemperatureSensors2", false);
		
		WaterTemperature.Value = (double)NMCWaterHeatingProgramView.getValueForKey("WaterTemperature");
		Difference.Value = (double)NMCWaterHeatingProgramView.getValueForKey("Difference");
		
		NMCSensor nmcSensor = (NMCSensor) NMCWaterHeatingProgramView.getValueForKey("TemperatureSensors1");
		// Only the channel is kept, so picking the blank entry stores "". The next
		// setTileForParentView maps that "" back to the blank entry.
		TemperatureSensors1 = nmcSensor.ChannelNumber;
		nmcSensor = (NMCSensor) NMCWaterHeatingProgramView.getValueForKey("TemperatureSensors2");
		TemperatureSensors2 = nmcSensor.ChannelNumber;
	}

}
