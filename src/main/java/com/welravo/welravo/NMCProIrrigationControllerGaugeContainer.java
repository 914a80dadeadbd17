/*
 * Builds and refreshes an Android gauge view for an irrigation controller from a holder of string
 * and boolean readings. createView inflates a wide or normal layout, wires the refresh button,
 * then calls refreshView, which copies the fields of NMCGaugeContainerLastValues into matching
 * text views and check boxes. Before reading them, refreshView replaces each missing nested object
 * with an empty one and pads the program list to 15 entries, so the display code can dereference
 * freely. A spinner of program numbers 1 to 15 picks which ProgramStatus setProgramStatusOnView
 * shows. The nested classes are plain public-field holders for the readings.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.gauge.AGaugeContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of AGaugeContainer; context, gaugeView and DataUID used below are not declared here and
 * come from the base class.
 */
public class  NMCProIrrigationControllerGaugeContainer extends AGaugeContainer {

	/**
	 * Does nothing, so the inherited context must be set by other code before createView runs,
	 * since createView uses it to get the inflater.
	 */
	public NMCProIrrigationControllerGaugeContainer() {
	}

	/**
	 * Latest readings to display. refreshView fills its null parts in place with empty objects, so
	 * after a refresh those nested objects are non-null and the same instance is read later by the
	 * spinner listener.
	 */
	public NMCGaugeContainerData NMCGaugeContainerLastValues;

	public KeyName NextProgram;

	NMCProIrrigationControllerGaugeConfiguration GaugeConfiguration;

	@Override
	public View createView(final View.OnClickListener bt_refreshOnClickListener) {
		// getSystemService is called on the inherited context, which must be non-null here.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// MyApp.isXLScreen picks the wide layout. Both layouts need at least the bt_refresh and
		// spnr_ProgramStatus_ProgramId ids, because the code dereferences the results of
		// findViewById for them.
		if (MyApp.isXLScreen) gaugeView = (LinearLayout) inflater.inflate(R.layout.guage_nmc_pro_irrigation_controller_wide, null);
		else gaugeView = (LinearLayout) inflater.inflate(R.layout.guage_nmc_pro_irrigation_controller, null);
		ImageButton bt_refresh = (ImageButton)gaugeView.findViewById(R.id.bt_refresh);
		// DataUID is stored as the button's tag, so the listener passed in can read it back from
		// the View it receives on click.
		bt_refresh.setTag(DataUID);
		bt_refresh.setOnClickListener(bt_refreshOnClickListener);
		// Fills the new layout with current or placeholder values before it is handed back to the
		// caller.
		refreshView();
		return gaugeView;
	}

	@Override
	public void refreshView() {
		// Each missing object is created empty before its fields are read. Without these guards,
		// the dereferences below would throw NullPointerException when no readings have been
		// stored yet.
		if (NMCGaugeContainerLastValues == null) NMCGaugeContainerLastValues = new NMCGaugeContainerData();
		if (NMCGaugeContainerLastValues.CurrentProgram == null) NMCGaugeContainerLastValues.CurrentProgram = new KeyName();
		// The current program's Id goes here, and its Name goes to the irrigation-process program
		// field further down.
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.CurrentProgram.Id, R.id.val_CurrentProgram, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Valves, R.id.val_Valves, false, "---");
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.IrrigationActive, R.id.cbx_Irrigation);
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.DosingActive, R.id.cbx_Dosing);
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.CoolingActive, R.id.cbx_Cooling);
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.MistingActive, R.id.cbx_Misthing);
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.FilterActive, R.id.cbx_Filter);
		BaseDataObject.setCheckBoxForID(gaugeView, NMCGaugeContainerLastValues.AlarmActive, R.id.cbx_Alarm);
		// A null message list becomes a one-item list holding "---" and is kept in the data
		// object. An empty non-null list stays empty and yields an empty string.
		if (NMCGaugeContainerLastValues.Messeges == null) {
			NMCGaugeContainerLastValues.Messeges = new ArrayList<String>();
			NMCGaugeContainerLastValues.Messeges.add("---");
		}
		// Joins the messages with a newline after each one, so ["A", "B"] gives "A\nB\n",
		// including the trailing newline.
		String allMesseges = "";
		for (String s: NMCGaugeContainerLastValues.Messeges) {
			allMesseges += s + "\n";
		}
		BaseDataObject.setTextViewTextForID(gaugeView, allMesseges, R.id.val_Messeges, false, "---");

		// Cycle, Water, Flow, EC and PH share the ActiveNextIrrigation shape, and for each the Set
		// and Actual values go to their own views.
		if (NMCGaugeContainerLastValues.Cycle == null) NMCGaugeContainerLastValues.Cycle = new ActiveNextIrrigation();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Cycle.Set, R.id.val_CycleSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Cycle.Actual, R.id.val_CycleActual, false, "---");

		if (NMCGaugeContainerLastValues.Water == null) NMCGaugeContainerLastValues.Water = new ActiveNextIrrigation();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Water.Set, R.id.val_WaterSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Water.Actual, R.id.val_WaterActual, false, "---");

		if (NMCGaugeContainerLastValues.Flow == null) NMCGaugeContainerLastValues.Flow = new ActiveNextIrrigation();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Flow.Set, R.id.val_FlowSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Flow.Actual, R.id.val_FlowActual, false, "---");

		if (NMCGaugeContainerLastValues.EC == null) NMCGaugeContainerLastValues.EC = new ActiveNextIrrigation();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.EC.Set, R.id.val_ECSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.EC.Actual, R.id.val_ECActual, false, "---");

		if (NMCGaugeContainerLastValues.PH == null) NMCGaugeContainerLastValues.PH = new ActiveNextIrrigation();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.PH.Set, R.id.val_PHSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.PH.Actual, R.id.val_PHActual, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.StartAt, R.id.val_StartAt, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.TimeLeft, R.id.val_TimeLeft, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.CurrentProgram.Name, R.id.val_IrrigationProcessProgram, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.IrrigationProcessValves, R.id.val_IrrigationProcessValves, false, "---");

		// The same Time value also feeds the program-status time field further down.
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Time, R.id.val_IrrigationProcessTime, false, "---");

		// The water line and the eight channels share the IrrigationProcess shape, each showing
		// Set, Actual, Flow and Valve.
		if (NMCGaugeContainerLastValues.IrrigationProcessWater == null) NMCGaugeContainerLastValues.IrrigationProcessWater = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.IrrigationProcessWater.Set, R.id.val_IrrigationProcessWaterSet, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.IrrigationProcessWater.Actual, R.id.val_IrrigationProcessWaterActual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.IrrigationProcessWater.Flow, R.id.val_IrrigationProcessWaterFlow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.IrrigationProcessWater.Valve, R.id.val_IrrigationProcessWaterValve, false, "---");

		if (NMCGaugeContainerLastValues.Channel1 == null) NMCGaugeContainerLastValues.Channel1 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel1.Set, R.id.val_IrrigationProcessChannel1Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel1.Actual, R.id.val_IrrigationProcessChannel1Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel1.Flow, R.id.val_IrrigationProcessChannel1Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel1.Valve, R.id.val_IrrigationProcessChannel1Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel2 == null) NMCGaugeContainerLastValues.Channel2 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel2.Set, R.id.val_IrrigationProcessChannel2Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel2.Actual, R.id.val_IrrigationProcessChannel2Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel2.Flow, R.id.val_IrrigationProcessChannel2Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel2.Valve, R.id.val_IrrigationProcessChannel2Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel3 == null) NMCGaugeContainerLastValues.Channel3 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel3.Set, R.id.val_IrrigationProcessChannel3Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel3.Actual, R.id.val_IrrigationProcessChannel3Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel3.Flow, R.id.val_IrrigationProcessChannel3Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel3.Valve, R.id.val_IrrigationProcessChannel3Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel4 == null) NMCGaugeContainerLastValues.Channel4 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel4.Set, R.id.val_IrrigationProcessChannel4Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel4.Actual, R.id.val_IrrigationProcessChannel4Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel4.Flow, R.id.val_IrrigationProcessChannel4Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel4.Valve, R.id.val_IrrigationProcessChannel4Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel5 == null) NMCGaugeContainerLastValues.Channel5 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel5.Set, R.id.val_IrrigationProcessChannel5Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel5.Actual, R.id.val_IrrigationProcessChannel5Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel5.Flow, R.id.val_IrrigationProcessChannel5Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel5.Valve, R.id.val_IrrigationProcessChannel5Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel6 == null) NMCGaugeContainerLastValues.Channel6 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel6.Set, R.id.val_IrrigationProcessChannel6Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel6.Actual, R.id.val_IrrigationProcessChannel6Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel6.Flow, R.id.val_IrrigationProcessChannel6Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel6.Valve, R.id.val_IrrigationProcessChannel6Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel7 == null) NMCGaugeContainerLastValues.Channel7 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel7.Set, R.id.val_IrrigationProcessChannel7Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel7.Actual, R.id.val_IrrigationProcessChannel7Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel7.Flow, R.id.val_IrrigationProcessChannel7Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel7.Valve, R.id.val_IrrigationProcessChannel7Valve, false, "---");

		if (NMCGaugeContainerLastValues.Channel8 == null) NMCGaugeContainerLastValues.Channel8 = new IrrigationProcess();
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel8.Set, R.id.val_IrrigationProcessChannel8Set, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel8.Actual, R.id.val_IrrigationProcessChannel8Actual, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel8.Flow, R.id.val_IrrigationProcessChannel8Flow, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Channel8.Valve, R.id.val_IrrigationProcessChannel8Valve, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, NMCGaugeContainerLastValues.Time, R.id.val_ProgramStatus_ProgramStatusTime, false, "---");

		// Pads Programs to 15 entries so each spinner value from 1 to 15 maps to an existing
		// index. A list of 4 gets 11 empty ProgramStatus objects appended, and a list of 15 or
		// more is left as is.
		if (NMCGaugeContainerLastValues.Programs == null) NMCGaugeContainerLastValues.Programs = new ArrayList<ProgramStatus>();
		for (int i = NMCGaugeContainerLastValues.Programs.size(); i < 15; i++) {
			NMCGaugeContainerLastValues.Programs.add(new ProgramStatus());
		}
		// Shows program 1 first, matching the spinner's first item.
		setProgramStatusOnView(NMCGaugeContainerLastValues.Programs.get(0));

		final Spinner spnr_ProgramId = (Spinner)gaugeView.findViewById(R.id.spnr_ProgramStatus_ProgramId);
		// Spinner items are program numbers, each one above its list index.
		Integer[] posibleValues = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
		spnr_ProgramId.setSelection(0);
		ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(context, R.layout.guage_spinner, posibleValues);
		spnr_ProgramId.setAdapter(arrayAdapter);
		// A new adapter and listener are installed on every refresh, replacing the previous ones.
		spnr_ProgramId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected item is a program number, and subtracting 1 gives the list index,
				// so selecting 7 shows Programs.get(6). The field is read at selection time, so
				// the list from the most recent refresh is used.
				Integer index = (Integer)spnr_ProgramId.getSelectedItem();
				setProgramStatusOnView(NMCGaugeContainerLastValues.Programs.get(index - 1));
			}
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// The base-class refresh runs only after all fields on this view have been written.
		super.refreshView();
	}

	/**
	 * Writes one program's status into the program-status views. refreshView calls it for program
	 * 1, and the spinner listener calls it again on each selection.
	 */
	void setProgramStatusOnView(ProgramStatus programStatus) {
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.Status, R.id.val_ProgramStatus_Status, false, "---");

		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.TimeMinimum, R.id.val_ProgramStatus_TimeMinimum, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.TimeMaximum, R.id.val_ProgramStatus_TimeMaximum, false, "---");
		// Pairs two values as "measured / limit" and puts "---" in place of a null side, so
		// RadSumMeasured "120" with a null RadSumLimit gives "120 / ---".
		String RadSumMeasuredLimit = (programStatus.RadSumMeasured == null ? "---" : programStatus.RadSumMeasured) + " / " +
				(programStatus.RadSumLimit == null ? "---" : programStatus.RadSumLimit);
		BaseDataObject.setTextViewTextForID(gaugeView, RadSumMeasuredLimit, R.id.val_ProgramStatus_RadSumMeasuredLimit, false, "---");
		// Same pairing for the clock starts given against CLockStartsSet.
		String ClockStartsGivenLimit = (programStatus.ClockStartsGiven == null ? "---" : programStatus.ClockStartsGiven) + " / " +
				(programStatus.CLockStartsSet == null ? "---" : programStatus.CLockStartsSet);
		BaseDataObject.setTextViewTextForID(gaugeView, ClockStartsGivenLimit, R.id.val_ProgramStatus_ClockStartsGivenLimit, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.StartsDueToRadSum, R.id.val_ProgramStatus_StartsDueToRadSum, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.StartDueToMaxTime, R.id.val_ProgramStatus_StartDueToMaxTime, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.TotalCyclesGiven, R.id.val_ProgramStatus_TotalCyclesGiven, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.LastStart, R.id.val_ProgramStatus_LastStart, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.ElapsedTime, R.id.val_ProgramStatus_ElapsedTime, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, programStatus.NextStart, R.id.val_ProgramStatus_NextStart, false, "---");
	}

	@Override
	public String getGaugeName() {
		// Resolves the localized name through the application-wide context, not the gauge's own
		// context.
		return MyApp.context.getResources().getString(R.string.NMCProIrrigationControllerGaugeName);
	}

	/**
	 * Public-field holder for one snapshot of controller readings. As a non-static inner class,
	 * each instance is tied to an enclosing gauge container.
	 */
	public class NMCGaugeContainerData {
		public KeyName CurrentProgram;
		public String Valves;
		public boolean IrrigationActive;
		public boolean DosingActive;
		public boolean CoolingActive;
		public boolean MistingActive;
		public boolean FilterActive;
		public boolean AlarmActive;

		public List<String> Messeges;

		public ActiveNextIrrigation Cycle;
		public ActiveNextIrrigation Water;
		public ActiveNextIrrigation Flow;
		public ActiveNextIrrigation EC;
		public ActiveNextIrrigation PH;
		public String StartAt;

		public String TimeLeft;

		public String IrrigationProcessValves;
		public String Time;
		public IrrigationProcess IrrigationProcessWater;
		public IrrigationProcess Channel1;
		public IrrigationProcess Channel2;
		public IrrigationProcess Channel3;
		public IrrigationProcess Channel4;
		public IrrigationProcess Channel5;
		public IrrigationProcess Channel6;
		public IrrigationProcess Channel7;
		public IrrigationProcess Channel8;

		public List<ProgramStatus> Programs;

	}

	/**
	 * Pair of identifier and label strings plus a key; refreshView displays Id and Name.
	 */
	public class KeyName {
		public String Key;
		public String Name;
		public String Id;

	}

	/**
	 * Actual, set and left strings for one quantity.
	 */
	public class ActiveNextIrrigation {
		public String Actual;
		public String Set;
		public String Left;

	}

	/**
	 * Set, actual, flow and valve strings for the water line or for one channel.
	 */
	public class IrrigationProcess {
		public String Actual;
		public String Set;
		public String Flow;
		public String Valve;
	}

	/**
	 * Status strings for one program; setProgramStatusOnView shows a subset of them, combining the
	 * rad-sum and clock-start fields in pairs.
	 */
	public class ProgramStatus {
		public String Status;
		public String TimeMinimum;
		public String TimeMaximum;
		public String ProgramId;
		public String RadSumMeasured;
		public String RadSumLimit;
		public String ClockStartsGiven;
		public String CLockStartsSet;
		public String StartsDueToRadSum;
		public String TotalCyclesGiven;
		public String LastStart;
		public String ElapsedTime;
		public String NextStart;
		public String StartDueToMaxTime;
		public String ProgramStatusTime;
	}

	/**
	 * Three boolean flags named after the controller, irrigation-process and program-status
	 * sections.
	 */
	public class NMCProIrrigationControllerGaugeConfiguration {
		public boolean ShowController;
		public boolean ShowIrrigationProcess;
		public boolean ShowProgramStatus;
	}
}
