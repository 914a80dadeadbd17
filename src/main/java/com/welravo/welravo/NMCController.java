/*
 * Holds a controller's delay, irrigation and control settings in public fields and shows each
 * group as a tile in a swipeable details view. setTileForParentView calls the base class, then
 * runs three tile builders that read the inherited context and swipeAdapter fields. Each builder
 * first replaces a null settings group with an empty one, so its field reads cannot throw. It then
 * adds one labelled field per setting, keyed by that setting's name, and registers the tile with
 * the adapter under a localized title.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

import java.util.Date;

public class NMCController extends BaseDataObject {

	/**
	 * May be null until addIrrigationConfigurationTile creates an empty instance, which then stays
	 * on this object.
	 */
	public IrrigationConfiguration Configuration;
	/**
	 * The field has the same name as the inner class. After new, Java resolves Delays as the type;
	 * elsewhere, Delays refers to this field.
	 */
	public Delays Delays;
	public ControlConfiguration ControlConfiguration;

	/**
	 * Tile views are transient, so serialization skips them. Each builder creates a fresh TileView
	 * whenever it runs.
	 */
	private transient TileView DelaysView;
	private transient TileView IrrigationConfigurationView;
	private transient TileView ControlConfigurationView;

	/**
	 * This is a non-static inner class, so each instance created here is bound to the enclosing
	 * NMCController.
	 */
	public class IrrigationConfiguration {
		public HistoryResolution HistoryResolution;
		public int MaximumCoolingParallel;
		public int MaximumMistingParallel;
		public boolean AutomaticReturnToROMode;
		public TimeSpan ReturnPeriodToROMode;
		public boolean StopIrrigationDuringMistingProcess;
		public boolean StopIrrigationDuringFilterFlushing;
		public boolean StopIrrigationDuringCoolingProcess;
	}


	public class Delays {
		/**
		 * This is the only Delays member held as a String, and addDelaysTile shows no field for
		 * it.
		 */
		public String CalculateFlowDelay;
		public TimeSpan PumpDelayOn;
		public TimeSpan MainValveDelayOn;
		public TimeSpan ValveDelayOn;
		public TimeSpan PumpDelayOff;
		public TimeSpan MainValveDelayOff;
		public TimeSpan ValveDelayOff;
		public TimeSpan InProgramShiftDelayOff;
		public TimeSpan InProgramStaggerDelayOff;
	}
	
	public class ControlConfiguration {
		public String ComPort;
		public String ProtocolVersion;
		public String ControllerID;
		public TemperatureUnit TemperatureUnit;
		public VolumeUnit VolumeUnit;
		/**
		 * Of the three Date fields, only CurrentDate is shown on a tile, and it is passed to
		 * addStringField.
		 */
		public Date CurrentDate;
		public Language Language;
		public Date TimeOfDay;
		public Date EndDayTime;
	}

	/**
	 * The int settings go through addStringField, which is given the int value itself. The boolean
	 * argument after the null is true only for MaximumCoolingParallel and ReturnPeriodToROMode.
	 */
	private void addIrrigationConfigurationTile() {

		// A freshly created group shows 0 for the ints, false for the booleans, and null for
		// HistoryResolution and ReturnPeriodToROMode.
		if (Configuration == null) {
			Configuration = new IrrigationConfiguration();
		}
		
		IrrigationConfigurationView = new TileView(context);
		// Each key equals the name of the field it shows; for example, "HistoryResolution" shows
		// Configuration.HistoryResolution.
		IrrigationConfigurationView.addEnumField("HistoryResolution", R.string.HistoryResolution, null, false,
				Configuration.HistoryResolution,
				HistoryResolution.values());
		IrrigationConfigurationView.addStringField("MaximumCoolingParallel", R.string.MaximumCoolingParallel, null,
				true,
				Configuration.MaximumCoolingParallel);
		IrrigationConfigurationView.addStringField("MaximumMistingParallel", R.string.MaximumMistingParallel, null,
				false,
				Configuration.MaximumMistingParallel);
		IrrigationConfigurationView.addBooleanField("AutomaticReturnToROMode", R.string.AutomaticReturnToROMode, false,
				Configuration.AutomaticReturnToROMode);
		IrrigationConfigurationView.addTimeSpanField("ReturnPeriodToROMode", R.string.ReturnPeriodToROMode, null, true,
				Configuration.ReturnPeriodToROMode);
		IrrigationConfigurationView.addBooleanField("StopIrrigationDuringMistingProcess", R.string.StopIrrigationDuringMistingProcess, false,
				Configuration.StopIrrigationDuringMistingProcess);
		IrrigationConfigurationView.addBooleanField("StopIrrigationDuringFilterFlushing", R.string.StopIrrigationDuringFilterFlushing, false,
				Configuration.StopIrrigationDuringFilterFlushing);
		IrrigationConfigurationView.addBooleanField("StopIrrigationDuringCoolingProcess", R.string.StopIrrigationDuringCoolingProcess, false,
				Configuration.StopIrrigationDuringCoolingProcess);

		// The title is read from string resources, so it follows the app's locale.
		swipeAdapter.addView(IrrigationConfigurationView, context.getString(R.string.IrrigationConfiguration));
	}

	/**
	 * Shows the on-delays under one subtitle and the off-delays under a second. Every TimeSpan
	 * field receives its own new TimeSpan(1, 39, 59) as the last argument, so no two fields share
	 * that object.
	 */
	private void addDelaysTile() {

		// Without this step, reading any delay below would throw on a null group. An empty group
		// makes every delay null.
		if (Delays == null) {
			Delays = new Delays();
		}
		
		DelaysView = new TileView(context);

		// Subtitle rows also take keys, GroupOnDelay and GroupOffDelay, in addition to their
		// resource labels.
		DelaysView.addSubTitle("GroupOnDelay", R.string.GroupOnDelay);
		DelaysView.addTimeSpanField("PumpDelayOn", R.string.PumpDelayOn, null, false, Delays.PumpDelayOn,
			new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("MainValveDelayOn", R.string.MainValveDelayOn, null, false, Delays.MainValveDelayOn,
			new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("ValveDelayOn", R.string.ValveDelayOn, null, false, Delays.ValveDelayOn,
			new TimeSpan(1, 39, 59));
		// The off-delay group has five fields, against three in the on-delay group, because of the
		// two in-program delays.
		DelaysView.addSubTitle("GroupOffDelay", R.string.GroupOffDelay);
		DelaysView.addTimeSpanField("PumpDelayOff", R.string.PumpDelayOff, null, false, Delays.PumpDelayOff,
			new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("MainValveDelayOff", R.string.MainValveDelayOff, null, false, Delays.MainValveDelayOff,
			new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("ValveDelayOff", R.string.ValveDelayOff, null, false, Delays.ValveDelayOff,
			new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("InProgramShiftDelayOff", R.string.InProgramShiftDelayOff, null, false, Delays.InProgramShiftDelayOff,
				new TimeSpan(1, 39, 59));
		DelaysView.addTimeSpanField("InProgramStaggerDelayOff", R.string.InProgramStaggerDelayOff, null, false, Delays.InProgramStaggerDelayOff,
				new TimeSpan(1, 39, 59));

		swipeAdapter.addView(DelaysView, context.getString(R.string.Delays));
	}

	private void startEditingControlConfigurationTile() {

		ControlConfigurationView = new TileView(context);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.setEnebleControlerForKey("ComPort",true);
		ControlConfigurationView.addStringField("ComPort", R.string.ComPort, null, false,ControlConfiguration.ComPort);
		ControlConfigurationView.addStringField("ProtocolVersion", R.string.ProtocolVersion, null, true,ControlConfiguration.ProtocolVersion);
		ControlConfigurationView.addStringField("ControllerID", R.string.ControllerID, null, false,ControlConfiguration.ControllerID);
		ControlConfigurationView.addEnumField("TemperatureUnit", R.string.TemperatureUnit, null, true,ControlConfiguration.TemperatureUnit, TemperatureUnit.values());
		ControlConfigurationView.addEnumField("VolumeUnit", R.string.VolumeUnit, null, false,ControlConfiguration.VolumeUnit, VolumeUnit.values());
		ControlConfigurationView.addStringField("CurrentDate", R.string.CurrentDate, null, false,ControlConfiguration.CurrentDate);
		ControlConfigurationView.addEnumField("Language", R.string.Language, null, true,ControlConfiguration.Language, Language.values());

		swipeAdapter.addView(ControlConfigurationView, context.getString(R.string.ControlConfiguration));
	}

	private void saveEditingControlConfigurationTile() {

		if (ControlConfiguration == null) {
			ControlConfiguration = new ControlConfiguration();
		}

		ControlConfigurationView = new TileView(context);
		ControlConfigurationView.addStringField("ComPort", R.string.ComPort, null, false,ControlConfiguration.ComPort);
		ControlConfigurationView.addStringField("ProtocolVersion", R.string.ProtocolVersion, null, true,ControlConfiguration.ProtocolVersion);
		ControlConfigurationView.addStringField("ControllerID", R.string.ControllerID, null, false,ControlConfiguration.ControllerID);
		ControlConfigurationView.addEnumField("TemperatureUnit", R.string.TemperatureUnit, null, true,ControlConfiguration.TemperatureUnit, TemperatureUnit.values());
		ControlConfigurationView.addEnumField("VolumeUnit", R.string.VolumeUnit, null, false,ControlConfiguration.VolumeUnit, VolumeUnit.values());
		ControlConfigurationView.addStringField("CurrentDate", R.string.CurrentDate, null, false,ControlConfiguration.CurrentDate);
		ControlConfigurationView.addEnumField("Language", R.string.Language, null, true,ControlConfiguration.Language, Language.values());

		swipeAdapter.addView(ControlConfigurationView, context.getString(R.string.ControlConfiguration));
	}

	/**
	 * Shows five of the nine control settings and leaves out ComPort, Language, TimeOfDay and
	 * EndDayTime. Every field passes false as the flag.
	 */
	private void addControlConfigurationTile() {

		// Creating the group here keeps the reads below from throwing when no control
		// configuration was present.
		if (ControlConfiguration == null) {
			ControlConfiguration = new ControlConfiguration();
		}

		ControlConfigurationView = new TileView(context);
		ControlConfigurationView.addStringField("ProtocolVersion", R.string.ProtocolVersion, null, false,ControlConfiguration.ProtocolVersion);
		ControlConfigurationView.addStringField("ControllerID", R.string.ControllerID, null, false,ControlConfiguration.ControllerID);
		ControlConfigurationView.addEnumField("TemperatureUnit", R.string.TemperatureUnit, null, false,ControlConfiguration.TemperatureUnit, TemperatureUnit.values());
		ControlConfigurationView.addEnumField("VolumeUnit", R.string.VolumeUnit, null, false,ControlConfiguration.VolumeUnit, VolumeUnit.values());
		// CurrentDate is a Date but is added with addStringField, so TileView decides how it is
		// turned into text.
		ControlConfigurationView.addStringField("CurrentDate", R.string.CurrentDate, null, false,ControlConfiguration.CurrentDate);

		swipeAdapter.addView(ControlConfigurationView, context.getString(R.string.ControlConfiguration));
	}

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		// This call comes before the builders, which read the inherited context and swipeAdapter.
		super.setTileForParentView(swipeAdapter, context);

		// Each builder calls swipeAdapter.addView once, so every call of this method adds three
		// tiles in this order. Calling it again adds another three.
		addDelaysTile();
		addIrrigationConfigurationTile();
		addControlConfigurationTile();

	}
}
