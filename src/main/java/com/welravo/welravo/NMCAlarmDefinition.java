/*
 * Holds an NMC alarm definition's thresholds, counters and flags and shows them in one tile on the
 * details swipe views. Unlike NMCActuator and NMCAgitatorProgram, setTileForParentView does not
 * call the parent's version. It calls setHandler, stores the context and swipe adapter in
 * inherited fields, and builds the tile from them. startEditing and saveEditing are empty, so
 * edits in the tile are not copied back into the fields.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCAlarmDefinition extends BaseDataObject
{

	public boolean Automatic;
	public boolean Complete;
	public int NumShortCircToPause;
	public int DosFlowDiff;
	public double ShortOutLevel;
	public int DosingChannelLeakDelay;
	public int StopSysConsFlow;
	public int NumIrrWoDrainage;
	public double LowPressureAlarm;
	public int LowPressure;
	public int WaterFillUp;
	public int MissPulsesNoFlow;
	public boolean State;
	public int DosingChannelLeakPulse;
	public boolean IdentifLeakMeter;
	public double WaterLeak;
	public TimeSpan WaterLeakPeriod;


	private transient TileView AlarmDefinitionDTOView ;

	/**
	 * The order matters: context and swipeAdapter are assigned before addAlarmDefinitionDTOTile
	 * runs, because that method reads both.
	 */
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
	{
		setHandler();

		this.context = context;
		this.swipeAdapter = swipeAdapter;

		addAlarmDefinitionDTOTile();		
	}

	/**
	 * Automatic and LowPressure get no field in this tile. WaterLeakPeriod uses the
	 * addTimeSpanField overload without the trailing TimeSpan argument. The int and double values
	 * are passed to addStringField.
	 */
	private void addAlarmDefinitionDTOTile()
	{
		AlarmDefinitionDTOView = new TileView(context);
		AlarmDefinitionDTOView.addStringField("WaterFillUp", R.string.WaterFillUp, null, false, WaterFillUp);
		AlarmDefinitionDTOView.addStringField("WaterLeak", R.string.WaterLeak, null, true, WaterLeak);
		AlarmDefinitionDTOView.addStringField("DosingChannelLeakPulse", R.string.DosingChannelLeakPulse, null, false, DosingChannelLeakPulse);
		AlarmDefinitionDTOView.addTimeSpanField("WaterLeakPeriod", R.string.WaterLeakPeriod, null, true, WaterLeakPeriod);
		AlarmDefinitionDTOView.addStringField("MissPulsesNoFlow", R.string.MissPulsesNoFlow, null, false, MissPulsesNoFlow);
		AlarmDefinitionDTOView.addStringField("DosingChannelLeakDelay", R.string.DosingChannelLeakDelay, null, true, DosingChannelLeakDelay);
		AlarmDefinitionDTOView.addStringField("StopSysConsFlow", R.string.StopSysConsFlow, null, false, StopSysConsFlow);
		AlarmDefinitionDTOView.addStringField("DosFlowDiff", R.string.DosFlowDiff, null, true, DosFlowDiff);
		AlarmDefinitionDTOView.addStringField("NumShortCircToPause", R.string.NumShortCircToPause, null, false, NumShortCircToPause);
		AlarmDefinitionDTOView.addStringField("NumIrrWoDrainage", R.string.NumIrrWoDrainage, null, true, NumIrrWoDrainage);
		AlarmDefinitionDTOView.addStringField("ShortOutLevel", R.string.ShortOutLevel, null, false, ShortOutLevel);
		AlarmDefinitionDTOView.addStringField("LowPressureAlarm", R.string.LowPressureAlarm, null, true, LowPressureAlarm);
		AlarmDefinitionDTOView.addBooleanField("State", R.string.State, false, State);
		AlarmDefinitionDTOView.addBooleanField("IdentifLeakMeter", R.string.IdentifLeakMeter, true, IdentifLeakMeter);
		AlarmDefinitionDTOView.addBooleanField("Complete", R.string.Complete, false, Complete);		

		swipeAdapter.addView(AlarmDefinitionDTOView, context.getString(R.string.AlarmDefinitionDTO));

	}

	@Override
	public void startEditing()
	{

	}

	@Override
	public void saveEditing()
	{

	}	

}
