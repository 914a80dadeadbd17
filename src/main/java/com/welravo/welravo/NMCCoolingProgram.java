/*
 * Shows a cooling program on two swipe pages and copies edits from the second page back into its
 * public fields. setTileForParentView has to run first: it defaults missing lists and removes
 * duplicate coolings. It then builds one page with a multi-spinner field and a table that share
 * the Coolings list, and another with priority, two groups of times, humidity and temperature
 * numbers, and sensor choices. startEditing and saveEditing then switch those controls on and off
 * by string key, so each key must match the one used when the field was added. Sensor choices go
 * through findNMCSensor, and the chosen sensor's Id is kept as a string.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.helpers.MultiSpinner;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCCoolingProgram extends BaseDataObject{


	/**
	 * Built in setTileForParentView and dereferenced by startEditing and saveEditing, so those
	 * throw if it has not run; transient keeps it out of Java serialization.
	 */
	private transient TileView NMCCoolingProgramView;
	public CoolingProgramStatus Priority;
	public TimeSpan FromTime1;
	public TimeSpan ToTime1;
	public TimeSpan OnTime1;
	public TimeSpan OffTime1;
	public int Humidity1;
	public int Above1;//Temperature
	public String TemperatureSensor1;
	public String HumiditySensor1;
	
	public TimeSpan FromTime2;
	public TimeSpan ToTime2;
	public TimeSpan OnTime2;
	public TimeSpan OffTime2;
	public int Humidity2;
	public int Above2;//Temperature
	public String TemperatureSensor2;
	public String HumiditySensor2;
		
	/**
	 * Coolings is rebuilt without duplicates in setTileForParentView and backs the table;
	 * CoolingList is passed beside it to the multi-spinner field.
	 */
	public List<Cooling> Coolings;
	
	public List<Cooling> CoolingList;

	/**
	 * Lists of choices for the sensor fields; findNMCSensor may append a placeholder NMCSensor to
	 * either one while the page is built.
	 */
	public List<NMCSensor> TempretureSensors;
	public List<NMCSensor> HumiditySensors;
	
	
	private transient TileView CoolingsView;
	private transient TableView CoolingsTableView;
		
	

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter,
			Context parent) {
		super.setTileForParentView(swipeAdapter, parent);
		
		CoolingsView = new TileView(parent);		
		// CoolingList, Coolings and the sensor lists are defaulted to empty when missing.
		if (CoolingList==null){
			CoolingList = new ArrayList<Cooling>();
		}
		if (Coolings==null){
			Coolings = new ArrayList<Cooling>();
		}
		if (TempretureSensors==null){
			TempretureSensors = new ArrayList<NMCSensor>();
		}
		if (HumiditySensors==null){
			HumiditySensors = new ArrayList<NMCSensor>();
		}
		// For each entry, this appends every entry whose ID is the same String object (== compares
		// references) and that is not already in temp. Entries equal to one already added are
		// skipped, so each distinct entry appears once.
		ArrayList<Cooling> temp = new ArrayList<Cooling>();
		for (Cooling exsistCooling: Coolings) {
			for (Cooling optnalCooling : Coolings) {
				if (exsistCooling.ID==optnalCooling.ID && !temp.contains(optnalCooling)) {
					temp.add(optnalCooling);
				}
			}
			
		}
		// From here Coolings is the new list, so the spinner and table below are given it, not the
		// list held before the call.
		Coolings = temp;
		
		// multiCoolings lets spinner selections refresh CoolingsTableView, which is assigned only
		// by the following statement.
		CoolingsView.addMultiSpinnerField("CoolingsList", R.string.CoolingsList, null, false, CoolingList, Coolings,multiCoolings);
		
		// The raw List cast passes Coolings unchecked, so the table gets the same list object the
		// spinner got.
		CoolingsTableView = CoolingsView.addEditableTable("Coolings", R.array.CoolingsTable,(List) Coolings,Cooling.class, TableView.EditType.NONE);
		
		swipeAdapter.addView(CoolingsView,parent.getString(R.string.Coolings));
		
		NMCCoolingProgramView = new TileView(parent);
		
		NMCCoolingProgramView.addEnumField("Priority", R.string.Priority, null, false, Priority,CoolingProgramStatus.values());
		
		NMCCoolingProgramView.addSubTitle("GroupTimeSet1",R.string.GroupTimeSet1);
		// From and To pass 23:59:59 as the last TimeSpan, while On and Off pass 99:59:59; group 2
		// below repeats the same pairs.
		NMCCoolingProgramView.addTimeSpanField("FromTime1", R.string.FromTime1, null, false, FromTime1,new TimeSpan(23,59,59));
		NMCCoolingProgramView.addTimeSpanField("ToTime1", R.string.ToTime1, null, false, ToTime1,new TimeSpan(23,59,59));
		NMCCoolingProgramView.addTimeSpanField("OnTime1", R.string.OnTime1, null, false, OnTime1,new TimeSpan(99,59,59));
		NMCCoolingProgramView.addTimeSpanField("OffTime1", R.string.OffTime1, null, false, OffTime1,new TimeSpan(99,59,59));
		
		// Humidity and Above are ints passed to addStringField; saveEditing casts their values
		// back to Integer, so the view must return that type for these keys.
		NMCCoolingProgramView.addStringField("Humidity1", R.string.Humidity1, null, false, Humidity1);
		NMCCoolingProgramView.addStringField("Above1", R.string.Above1, null, false, Above1);//temperature
		// Arguments are evaluated left to right, so findNMCSensor may add its placeholder before
		// toArray() runs, and the placeholder is then one of the choices. The sensor lists are
		// defaulted to empty above, so toArray() has a list to work on.
		NMCCoolingProgramView.addEnumField("TemperatureSensor1", R.string.TemperatureSensor1, null, false,findNMCSensor(TemperatureSensor1, TempretureSensors), TempretureSensors.toArray());
		NMCCoolingProgramView.addEnumField("HumiditySensor1", R.string.HumiditySensor1, null, false,findNMCSensor(HumiditySensor1, HumiditySensors), HumiditySensors.toArray());
		
		
		NMCCoolingProgramView.addSubTitle("GroupTimeSet2",R.string.GroupTimeSet2);
		
		NMCCoolingProgramView.addTimeSpanField("FromTime2", R.string.FromTime2, null, false, FromTime2,new TimeSpan(23,59,59));
		NMCCoolingProgramView.addTimeSpanField("ToTime2", R.string.ToTime2, null, false, ToTime2,new TimeSpan(23,59,59));
		NMCCoolingProgramView.addTimeSpanField("OnTime2", R.string.OnTime2, null, false, OnTime2,new TimeSpan(99,59,59));
		NMCCoolingProgramView.addTimeSpanField("OffTime2", R.string.OffTime2, null, false, OffTime2,new TimeSpan(99,59,59));
		
		NMCCoolingProgramView.addStringField("Humidity2", R.string.Humidity2, null, false, Humidity2);
		NMCCoolingProgramView.addStringField("Above2", R.string.Above2, null, false, Above2);//temperature
		NMCCoolingProgramView.addEnumField("TemperatureSensor2", R.string.TemperatureSensor2, null, false,findNMCSensor(TemperatureSensor2, TempretureSensors), TempretureSensors.toArray());
		NMCCoolingProgramView.addEnumField("HumiditySensor2", R.string.HumiditySensor2, null, false,findNMCSensor(HumiditySensor2, HumiditySensors), HumiditySensors.toArray());
		
		
		swipeAdapter.addView(NMCCoolingProgramView,parent.getString(R.string.NMCCoolingProgram));
		
	}

    /**
     * Returns the sensor whose Id equals sensorTofind, else the first sensor, in list order, whose
     * Id ends with sensorTofind. For example, when no Id is "5", "5" matches both "15" and "25",
     * and whichever comes first wins. If the name is null, empty or
     * unmatched, a new placeholder is added to the list (unless contains reports it present) and
     * returned. A null Id in the list throws.
     */
    private NMCSensor findNMCSensor(String sensorTofind,List<NMCSensor> listOfSensors){

        // Created up front so the same object is both added to the list and returned as the
        // placeholder.
        NMCSensor stabSensor = new NMCSensor();

        // A null list is replaced by a local one, so a placeholder added then never reaches the
        // caller; setTileForParentView always passes non-null lists.
        if (listOfSensors==null){
            listOfSensors = new ArrayList<NMCSensor>();
        }

        if (sensorTofind==null || sensorTofind.equals("")){
            if (!listOfSensors.contains(stabSensor)) {
                listOfSensors.add(stabSensor);
            }
            return stabSensor;
        }

        // The exact pass runs over the whole list before any suffix test: with sensors "15" then
        // "5" and a name of "5", the second sensor wins over the earlier "15".
        for(NMCSensor nmcSensor :listOfSensors){
            if(nmcSensor.Id.equals(sensorTofind)){
                return nmcSensor;
            }
        }
        for(NMCSensor nmcSensor :listOfSensors){
            if(nmcSensor.Id.endsWith(sensorTofind)){
                stabSensor = nmcSensor;
                return stabSensor;
            }
        }
        if (!listOfSensors.contains(stabSensor)) {
            listOfSensors.add(stabSensor);
        }
        return stabSensor;
    }


	/**
	 * Field initializer, so the listener exists from construction, but it works only once
	 * setTileForParentView has assigned CoolingsTableView.
	 */
	MultiSpinner.MultiSpinnerListener multiCoolings = new MultiSpinner.MultiSpinnerListener() {
		
		@Override
		public void onItemsSelected(List items) {
			// notify table view
			 CoolingsTableView.notifyDataSetChanged();
			 
		}
	};
	
	
	/**
	 * Enables the same 18 keys that saveEditing disables; the keys must match those given when the
	 * fields were added.
	 */
	@Override
	public void startEditing() {
		super.startEditing();
		CoolingsView.setEnebleControlerForKey("CoolingsList", true);
		
		NMCCoolingProgramView.setEnebleControlerForKey("Priority", true);
		
		NMCCoolingProgramView.setEnebleControlerForKey("FromTime1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("ToTime1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("OnTime1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("OffTime1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("Humidity1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("Above1", true);//temperature
		
		NMCCoolingProgramView.setEnebleControlerForKey("FromTime2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("ToTime2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("OnTime2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("OffTime2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("Humidity2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("Above2", true);//temperature

		NMCCoolingProgramView.setEnebleControlerForKey("TemperatureSensor1", true);
		NMCCoolingProgramView.setEnebleControlerForKey("HumiditySensor1", true);

		NMCCoolingProgramView.setEnebleControlerForKey("TemperatureSensor2", true);
		NMCCoolingProgramView.setEnebleControlerForKey("HumiditySensor2", true);


	}
	
	@Override
	public void saveEditing() {
		super.saveEditing();
		
		// The spinner is only disabled; no value for CoolingsList is read back here.
		CoolingsView.setEnebleControlerForKey("CoolingsList", false);
		
		NMCCoolingProgramView.setEnebleControlerForKey("Priority", false);
		// Each control is disabled, then its value is read and cast to the field's type; a value
		// of another type throws ClassCastException.
		this.Priority = (CoolingProgramStatus) NMCCoolingProgramView.getValueForKey("Priority");
		
		NMCCoolingProgramView.setEnebleControlerForKey("FromTime1", false);
		this.FromTime1 = (TimeSpan) NMCCoolingProgramView.getValueForKey("FromTime1");
		NMCCoolingProgramView.setEnebleControlerForKey("ToTime1", false);
		this.ToTime1 = (TimeSpan) NMCCoolingProgramView.getValueForKey("ToTime1");
		NMCCoolingProgramView.setEnebleControlerForKey("OnTime1", false);
		this.OnTime1 = (TimeSpan) NMCCoolingProgramView.getValueForKey("OnTime1");
		NMCCoolingProgramView.setEnebleControlerForKey("OffTime1", false);
		this.OffTime1 = (TimeSpan) NMCCoolingProgramView.getValueForKey("OffTime1");
		NMCCoolingProgramView.setEnebleControlerForKey("Humidity1", false);
		// Unboxing the Integer throws if the view returns null for this key.
		this.Humidity1 = (Integer) NMCCoolingProgramView.getValueForKey("Humidity1");
		NMCCoolingProgramView.setEnebleControlerForKey("Above1", false);
		this.Above1 = (Integer) NMCCoolingProgramView.getValueForKey("Above1");
		
		NMCCoolingProgramView.setEnebleControlerForKey("FromTime2", false);
		this.FromTime2 = (TimeSpan) NMCCoolingProgramView.getValueForKey("FromTime2");
		NMCCoolingProgramView.setEnebleControlerForKey("ToTime2", false);
		this.ToTime2 = (TimeSpan) NMCCoolingProgramView.getValueForKey("ToTime2");
		NMCCoolingProgramView.setEnebleControlerForKey("OnTime2", false);
		this.OnTime2 = (TimeSpan) NMCCoolingProgramView.getValueForKey("OnTime2");
		NMCCoolingProgramView.setEnebleControlerForKey("OffTime2", false);
		this.OffTime2 = (TimeSpan) NMCCoolingProgramView.getValueForKey("OffTime2");
		NMCCoolingProgramView.setEnebleControlerForKey("Humidity2", false);
		this.Humidity2 = (Integer) NMCCoolingProgramView.getValueForKey("Humidity2");
		NMCCoolingProgramView.setEnebleControlerForKey("Above2", false);
		this.Above2 = (Integer) NMCCoolingProgramView.getValueForKey("Above2");

		NMCCoolingProgramView.setEnebleControlerForKey("TemperatureSensor1", false);
		// A null selection throws here. The full Id is stored, while findNMCSensor matches it
		// exactly first, then by suffix.
		this.TemperatureSensor1 = ((NMCSensor) NMCCoolingProgramView.getValueForKey("TemperatureSensor1")).Id;
		NMCCoolingProgramView.setEnebleControlerForKey("HumiditySensor1", false);
		this.HumiditySensor1 = ((NMCSensor) NMCCoolingProgramView.getValueForKey("HumiditySensor1")).Id;
		NMCCoolingProgramView.setEnebleControlerForKey("TemperatureSensor2", false);
		this.TemperatureSensor2 = ((NMCSensor) NMCCoolingProgramView.getValueForKey("TemperatureSensor2")).Id;
		NMCCoolingProgramView.setEnebleControlerForKey("HumiditySensor2", false);
		this.HumiditySensor2 = ((NMCSensor) NMCCoolingProgramView.getValueForKey("HumiditySensor2")).Id;

		
	}
	
	/**
	 * Table row for one cooling. As a non-static inner class, each instance belongs to an
	 * enclosing NMCCoolingProgram.
	 */
	public class Cooling implements TableView.TableViewDelegate{
		/**
		 * Both start non-null, which equals relies on when it calls Name.equals and ID.equals.
		 */
		public String Name="";
		public String ID="";
				
		public Cooling(){
			
		}
		@Override
		public List<String> toStringArray() {
			List<String> arr = new ArrayList<String>();
			arr.add(Name);
			
			return arr;
		}
		
		@Override
		public boolean equals(Object o) {
			boolean result = false;
			if (o!=null && o instanceof Cooling){
				Cooling cooling = (Cooling) o;
				if (this.Name.equals(cooling.Name) && this.ID.equals(cooling.ID)){
					result = true;
				}
			}
			return result;
			
		}
		
		
		@Override
		public String toString() {
			return Name;
		}
		
		@Override
		public TileView getView(Context context) {
			
			TileView view = new TileView(context);
			
			String[] labels = context.getResources().getStringArray(R.array.CoolingsTable);
			
			int i = 0;
			// Concatenating with "" turns a null Name into the text "null" instead of passing
			// null.
			view.addStringField("Name", labels[i++], null, false, "" + Name);
					
			return view;
		}

		/**
		 * Empty, like saveEditing: a row has no state to switch, and the table is created with
		 * EditType.NONE.
		 */
		@Override
		public void startEditing() {
			
			
		}

		@Override
		public void saveEditing() {
			
			
		}
	}
	
}
