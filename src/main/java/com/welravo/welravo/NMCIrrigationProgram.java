/*
 * Builds the editing pages for an irrigation program and moves values between those pages and the
 * program's fields. setTileForParentView creates four TileView pages (cycles, settings,
 * recurrences and influences) and adds them to the swipe adapter. Once the pages exist,
 * startEditing enables their controls and saveEditing disables them again and copies the field
 * values back. Both methods dereference views built by setTileForParentView, so that method must
 * run first. Spinner listeners react to selections as they happen: the trigger decides which cycle
 * columns show, the influence selector shows one influence at a time, and the recurrence count
 * resizes the recurrence list. A static reference to the current program lets newly created
 * settings rows reach the program's lookup lists.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.helpers.MultiSpinner;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields not marked transient hold the program data, and the transient fields hold the views built
 * for it, so Java serialization leaves the views out.
 */
public class NMCIrrigationProgram extends BaseDataObject{

    /**
     * Kept at the length chosen in the Recurrence spinner, with entries numbered from 1 upward.
     */
    public List<ProgramRecurrence> ProgramRecurrences;
    public List<IrrigationProgramCycle> IrrigationProgramCycles;
    public List<IrrigationProgramSettings> IrrigationProgramSettingses;
    public int Prioritize;
    /**
     * Decides which Factor/Condition fields and which cycle table columns are visible, and is
     * updated as soon as the trigger spinner changes.
     */
    public NMCProgramTriggers Trigger;
    public List<ProgramInfluence> ProgramInfluences;
    /**
     * Shown as a string field but read back as an Integer in saveEditing.
     */
    public int Condition;
    public NumericValue Factor;
    public int Recurrence;

    /**
     * Lookup lists for settings rows, which store only the Id of a chosen entry and display its
     * Name.
     */
    public List<BaseDataObject> DosingProgramList;
    public List<BaseDataObject> ValveList;
    public List<BaseDataObject> RunTimeProgramList;

    /**
     * These views stay null until setTileForParentView builds them.
     */
    private transient TileView IrrigationProgramCyclesView;
    private transient TileView IrrigationProgramSettingsesView;
    private transient TileView ProgramRecurrencesView;
    private transient TileView ProgramInfluencesView;
    /**
     * Picks which influence's Activation field and ratio table are visible, and is reset to
     * RadiationEC each time the influences page is built.
     */
    private transient InfluenceType ProgramInfluencesCurrentTable;

    private transient TableView IrrigationProgramCyclesTableView;
    private transient TableView IrrigationProgramSettingsesTable;

    // Program most recently created or put into editing; new settings rows take their lookup lists from it
    public static transient NMCIrrigationProgram nmcIrrigationProgramInstens;

    public NMCIrrigationProgram(){
        super();

        // Each construction replaces the shared reference, so the most recently constructed
        // program is the one new settings rows see until startEditing resets it.
        nmcIrrigationProgramInstens = this;
    }


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context){
        // The base pages are added first, and the four program pages follow in this call order.
        super.setTileForParentView(swipeAdapter, context);

        addIrrigationProgramCyclesView(swipeAdapter,context);
        addIrrigationProgramSettingses(swipeAdapter,context);
        addProgramRecurrencesView(swipeAdapter,context);

        addProgramInfluencesView(swipeAdapter,context);
    }

    /**
     * Rows are IrrigationProgramSettings objects, whose no-arg constructor takes default Ids from
     * the shared program reference.
     */
    void addIrrigationProgramSettingses(DetailsSwipeViewsAdapter swipeAdapter, Context context) {

        IrrigationProgramSettingsesView = new TileView(context);
        IrrigationProgramSettingsesTable = IrrigationProgramSettingsesView.addEditableTable(
                "IrrigationProgramSettingses",
                R.array.IrrigationProgramSettingsTable,
                (List) IrrigationProgramSettingses,
                IrrigationProgramSettings.class,
                TableView.EditType.ALL);

        swipeAdapter.addView(IrrigationProgramSettingsesView, context.getString(R.string.IrrigationProgramSettingses));
    }

    void addProgramInfluencesView(DetailsSwipeViewsAdapter swipeAdapter, Context context){
        ProgramInfluencesView = new TileView(context);

        ProgramInfluencesCurrentTable = InfluenceType.RadiationEC;

        // The selector has no label resource and is keyed by the name of the field it drives.
        Spinner enumSpin = ProgramInfluencesView.addEnumField("ProgramInfluencesCurrentTable",null,null,false,ProgramInfluencesCurrentTable,InfluenceType.values());
        enumSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Reads the new choice from the view by key and then hides every other influence's
                // controls.
                ProgramInfluencesCurrentTable = (InfluenceType) ProgramInfluencesView.getValueForKey("ProgramInfluencesCurrentTable");
                setProgramInfluencesTabels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> argO) {
            }
        });

        // This control is enabled as soon as it is built, unlike the others, which wait for
        // startEditing, so the user can switch between influences while not editing.
        ProgramInfluencesView.setEnebleControlerForKey("ProgramInfluencesCurrentTable", true);



        // Each influence gets keys made from a prefix plus its type value, for example
        // "Activation" followed by getValue(), and setProgramInfluencesTabels, startEditing and
        // saveEditing rebuild the same keys.
        for ( ProgramInfluence programInfluence: ProgramInfluences){
            ProgramInfluencesView.addEnumField(
                    "Activation" + programInfluence.InfluenceType.getValue(),
                    R.string.Activation,
                    null,
                    false,
                    programInfluence.Activation,
                    ControlYesNo.values()
            );

            for ( NMCRatio nmcRatio: programInfluence.RatioList){
                // InfluenceType on a ratio is transient, so it is copied here before any ratio row
                // view is built, because NMCRatio.getView uses it to find its labels.
                nmcRatio.InfluenceType = programInfluence.InfluenceType;
            }

            // Looks up the label array by resource name "RatioList<value>Table", and getIdentifier
            // returns 0 when no such resource exists.
            int whereLabels = MyApp.context.getResources().getIdentifier("com.welravo.welravo:array/RatioList" + programInfluence.InfluenceType.getValue() + "Table",null,null);

            ProgramInfluencesView.addEditableTable(
                    "RatioList" + programInfluence.InfluenceType.getValue(),
                    whereLabels,
                    (List) programInfluence.RatioList,
                    NMCRatio.class,
                    TableView.EditType.UPDATE_ONLY);
        }

        swipeAdapter.addView(ProgramInfluencesView, context.getString(R.string.ProgramInfluences));
        // Runs after all influences are added, so only the one matching
        // ProgramInfluencesCurrentTable stays visible.
        setProgramInfluencesTabels();
    }

    void addProgramRecurrencesView(DetailsSwipeViewsAdapter swipeAdapter, Context context){

        // Offers recurrence counts 1 to 14.
        Integer []recurrencePosibleValues = new Integer[14];
        for (int i =0; i< recurrencePosibleValues.length;i++){
            recurrencePosibleValues[i] = new Integer(i+1);
        }

        ProgramRecurrencesView = new TileView(context);

        final Spinner recurrenceSpinner = ProgramRecurrencesView.addEnumField("Recurrence", R.string.Recurrence, null, false, new Integer(Recurrence), recurrencePosibleValues);

        // Bound to the same ProgramRecurrences list that the listener below resizes, so
        // notifyDataSetChanged is enough to show the new length.
        final TableView programRecurrencesTableView = ProgramRecurrencesView.addEditableTable(
                "ProgramRecurrences",
                R.array.ProgramRecurrencesTable,
                (List) ProgramRecurrences,
                ProgramRecurrence.class,
                TableView.EditType.UPDATE_ONLY);


        recurrenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The list is trimmed from the end or extended with new entries numbered size+1.
                // For example, 3 entries with 5 selected gains entries 4 and 5, and then selecting
                // 2 removes the third entry.
                Integer num = (Integer) recurrenceSpinner.getSelectedItem();
                while (ProgramRecurrences.size() > num) {
                    ProgramRecurrences.remove(ProgramRecurrences.size() - 1);
                }
                while (ProgramRecurrences.size() < num) {
                    ProgramRecurrences.add(new ProgramRecurrence(ProgramRecurrences.size() + 1));
                }
                programRecurrencesTableView.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> argO) {
            }
        });

        swipeAdapter.addView(ProgramRecurrencesView, context.getString(R.string.ProgramRecurrences));
    }

    void addIrrigationProgramCyclesView(DetailsSwipeViewsAdapter swipeAdapter, Context context){
        IrrigationProgramCyclesView = new TileView(context);

        Spinner triggerSpinner = IrrigationProgramCyclesView.addEnumField("Trigger", R.string.Trigger, null, false, Trigger, NMCProgramTriggers.values());
        triggerSpinner.setOnItemSelectedListener(IrrigationProgramCyclesOnItemSelectedListener);

        // Condition gets a label id of 0, and the field stays hidden unless the trigger is
        // CONDITION.
        IrrigationProgramCyclesView.addStringField("Condition", 0, null, false, Condition);
        IrrigationProgramCyclesView.addNumericValueField("Factor", 0, false, Factor);
        IrrigationProgramCyclesView.addStringField("Prioritize", R.string.Prioritize, null, false, Prioritize);
        IrrigationProgramCyclesTableView = IrrigationProgramCyclesView.addEditableTable(
                "IrrigationProgramCycles",
                R.array.IrrigationProgramCyclesTable,
                (List) IrrigationProgramCycles,
                IrrigationProgramCycle.class,
                TableView.EditType.ALL
        );

        // Must come after the table is created, because setColVisibltyColIPCTV changes the table's
        // columns. Trigger must be non-null, since a switch on a null enum throws
        // NullPointerException.
        setColVisibltyColIPCTV();

        swipeAdapter.addView(IrrigationProgramCyclesView, context.getString(R.string.IrrigationProgramCycles));
    }


    /**
     * Created along with the object, before any view exists, and only used once the trigger
     * spinner has been built.
     */
    AdapterView.OnItemSelectedListener IrrigationProgramCyclesOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {

            // Trigger is stored as soon as it is selected, which is why saveEditing does not read
            // it back.
            Trigger = (NMCProgramTriggers)IrrigationProgramCyclesView.getValueForKey("Trigger");
            setColVisibltyColIPCTV();
        }

        @Override
        public void onNothingSelected(AdapterView<?> argO) {

        }
    };

    private void setProgramInfluencesTabels(){

        for ( ProgramInfluence programInfluence: ProgramInfluences){
            if (ProgramInfluencesCurrentTable == programInfluence.InfluenceType){
                ProgramInfluencesView.setVisibilityForKey("Activation" + programInfluence.InfluenceType.getValue(), View.VISIBLE);
                ProgramInfluencesView.setVisibilityForKey("RatioList" + programInfluence.InfluenceType.getValue(), View.VISIBLE);
            }
            else {
                ProgramInfluencesView.setVisibilityForKey("Activation" + programInfluence.InfluenceType.getValue(), View.GONE);
                ProgramInfluencesView.setVisibilityForKey("RatioList" + programInfluence.InfluenceType.getValue(), View.GONE);
            }
         }
    }

    // Shows the fields and cycle table columns that apply to the selected trigger
    private void setColVisibltyColIPCTV(){

        // Both fields are hidden first and the switch shows one back: Factor for CONSTANT and
        // DAILY, Condition for CONDITION, and neither for RAD_SUM or VPD_SUM_DEPEND. Columns 0 to
        // 2 show for every listed trigger. Column 3 shows for all but CONSTANT/DAILY, column 4
        // only for CONDITION, 5 only for RAD_SUM and 6 only for VPD_SUM_DEPEND. A trigger not
        // listed leaves the columns as they were.
        IrrigationProgramCyclesView.setVisibilityForKey( "Factor",View.GONE);
        IrrigationProgramCyclesView.setVisibilityForKey( "Condition",View.GONE);
        switch (Trigger){

            case CONSTANT:
            case DAILY:
                IrrigationProgramCyclesView.setVisibilityForKey( "Factor",View.VISIBLE);
                IrrigationProgramCyclesTableView.setColVisibility(0, true);
                IrrigationProgramCyclesTableView.setColVisibility(1, true);
                IrrigationProgramCyclesTableView.setColVisibility(2, true);
                IrrigationProgramCyclesTableView.setColVisibility(3, false);
                IrrigationProgramCyclesTableView.setColVisibility(4, false);
                IrrigationProgramCyclesTableView.setColVisibility(5, false);
                IrrigationProgramCyclesTableView.setColVisibility(6, false);

                break;


            case CONDITION:
                IrrigationProgramCyclesView.setVisibilityForKey( "Condition", View.VISIBLE);
                IrrigationProgramCyclesTableView.setColVisibility(0, true);
                IrrigationProgramCyclesTableView.setColVisibility(1, true);
                IrrigationProgramCyclesTableView.setColVisibility(2, true);
                IrrigationProgramCyclesTableView.setColVisibility(3, true);
                IrrigationProgramCyclesTableView.setColVisibility(4, true);
                IrrigationProgramCyclesTableView.setColVisibility(5, false);
                IrrigationProgramCyclesTableView.setColVisibility(6, false);
                break;


            case RAD_SUM:
                IrrigationProgramCyclesTableView.setColVisibility(0, true);
                IrrigationProgramCyclesTableView.setColVisibility(1, true);
                IrrigationProgramCyclesTableView.setColVisibility(2, true);
                IrrigationProgramCyclesTableView.setColVisibility(3, true);
                IrrigationProgramCyclesTableView.setColVisibility(4, false);
                IrrigationProgramCyclesTableView.setColVisibility(5, true);
                IrrigationProgramCyclesTableView.setColVisibility(6, false);
                break;


            case VPD_SUM_DEPEND:
                IrrigationProgramCyclesTableView.setColVisibility(0, true);
                IrrigationProgramCyclesTableView.setColVisibility(1, true);
                IrrigationProgramCyclesTableView.setColVisibility(2, true);
                IrrigationProgramCyclesTableView.setColVisibility(3, true);
                IrrigationProgramCyclesTableView.setColVisibility(4, false);
                IrrigationProgramCyclesTableView.setColVisibility(5, false);
                IrrigationProgramCyclesTableView.setColVisibility(6, true);
                break;
        }
    }

    @Override
    public void startEditing(){
        // Makes this program the shared reference again, so settings rows added during this edit
        // take their lookup lists from it.
        nmcIrrigationProgramInstens = this;
        IrrigationProgramCyclesView.setEnebleControlerForKey("Trigger", true);
        IrrigationProgramCyclesView.setEnebleControlerForKey("Condition", true);
        IrrigationProgramCyclesView.setEnebleControlerForKey("Factor", true);
        IrrigationProgramCyclesView.setEnebleControlerForKey("Prioritize", true);
        IrrigationProgramCyclesView.setEnebleControlerForKey("IrrigationProgramCycles", true);
        ProgramRecurrencesView.setEnebleControlerForKey("ProgramRecurrences", true);
        ProgramRecurrencesView.setEnebleControlerForKey("Recurrence", true);

        // Uses the same per-type keys that addProgramInfluencesView created.
        for (ProgramInfluence programInfluence : ProgramInfluences) {
            ProgramInfluencesView.setEnebleControlerForKey("Activation" + programInfluence.InfluenceType.getValue(), true);
            ProgramInfluencesView.setEnebleControlerForKey("RatioList" + programInfluence.InfluenceType.getValue(), true);
        }
        IrrigationProgramSettingsesView.setEnebleControlerForKey("IrrigationProgramSettingses", true);


    }

    @Override
    public void saveEditing(){
        IrrigationProgramCyclesView.setEnebleControlerForKey("Trigger", false);

        IrrigationProgramCyclesView.setEnebleControlerForKey("Condition", false);
        // Each control is disabled before its value is read back. The casts expect Integer for
        // Condition and Prioritize and Double for Factor.
        Condition = (Integer)IrrigationProgramCyclesView.getValueForKey("Condition");

        IrrigationProgramCyclesView.setEnebleControlerForKey("Factor", false);
        // Writes into the existing Factor object, so Factor must be non-null.
        Factor.Value = (Double)IrrigationProgramCyclesView.getValueForKey("Factor");

        IrrigationProgramCyclesView.setEnebleControlerForKey("Prioritize", false);
        Prioritize = (Integer)IrrigationProgramCyclesView.getValueForKey("Prioritize");
        IrrigationProgramCyclesView.setEnebleControlerForKey("IrrigationProgramCycles", false);
        ProgramRecurrencesView.setEnebleControlerForKey("ProgramRecurrences", false);
        ProgramRecurrencesView.setEnebleControlerForKey("Recurrence", false);
        Recurrence = (Integer)ProgramRecurrencesView.getValueForKey("Recurrence");

        for (ProgramInfluence programInfluence : ProgramInfluences) {
            ProgramInfluencesView.setEnebleControlerForKey("Activation" + programInfluence.InfluenceType.getValue(), false);
            ProgramInfluencesView.setEnebleControlerForKey("RatioList" + programInfluence.InfluenceType.getValue(), false);

            // Only Activation is read back per influence here.
            programInfluence.Activation = (ControlYesNo)ProgramInfluencesView.getValueForKey("Activation" + programInfluence.InfluenceType.getValue());
        }

        IrrigationProgramSettingsesView.setEnebleControlerForKey("IrrigationProgramSettingses", false);


    }



    /**
     * A named numeric value that makes up one side of a ratio.
     */
    public class RatioTable{
        public String Name;
        public double Value;
    }

    public class RatioValue{
        public String Unit;
        public RatioTable Table;
    }

    /**
     * toString returns the inherited Name, so converting an entry to a string gives its name.
     */
    public class NMCActuatorDTO extends BaseDataObject {
        public String Index;
        public String DigitalOutput;
        @Override
        public String toString(){
            return this.Name;
        }
    }

    /**
     * A table row for one ratio, whose two cells are Unit1.Table.Value and Unit2.Table.Value.
     */
    public class NMCRatio  implements TableView.TableViewDelegate{
        public RatioValue Unit1;
        public RatioValue Unit2;

        transient public TileView NMCRatioView;
        transient public InfluenceType InfluenceType;


        @Override
        public List<String> toStringArray() {
            List<String> res = new ArrayList<String>();
            // Converts the doubles by string concatenation, so 2.0 shows as "2.0".
            res.add("" + Unit1.Table.Value);
            res.add("" + Unit2.Table.Value);
            return res;

        }

        @Override
        public TileView getView(Context context) {
            NMCRatioView = new TileView(context);

            // Needs InfluenceType, which addProgramInfluencesView sets. The resource array must
            // hold at least two labels, one for each unit.
            int whereLableForTable = MyApp.context.getResources().getIdentifier("com.welravo.welravo:array/RatioList" + this.InfluenceType.getValue() + "Table",null,null);
            String[] lablesForTable = context.getResources().getStringArray(whereLableForTable);

            NMCRatioView.addStringField("Unit1.Table.Value", lablesForTable[0], null, false, this.Unit1.Table.Value);
            NMCRatioView.addStringField("Unit2.Table.Value", lablesForTable[1], null, false, this.Unit2.Table.Value);
            return NMCRatioView;
        }

        @Override
        public void startEditing() {
            // Uses NMCRatioView, so getView must have run first.
            NMCRatioView.setEnebleControlerForKey("Unit1.Table.Value", true);
            NMCRatioView.setEnebleControlerForKey("Unit2.Table.Value", true);
        }

        @Override
        public void saveEditing(){
            // Does nothing until getView has built the row view, and otherwise copies both edited
            // values back as Doubles.
            if (NMCRatioView != null) {
                NMCRatioView.setEnebleControlerForKey("Unit1.Table.Value", false);
                NMCRatioView.setEnebleControlerForKey("Unit2.Table.Value", false);

                this.Unit1.Table.Value = (Double) NMCRatioView.getValueForKey("Unit1.Table.Value");
                this.Unit2.Table.Value = (Double) NMCRatioView.getValueForKey("Unit2.Table.Value");       }
        }
    }

    /**
     * A settings row that stores the Ids of a run-time program, a dosing program and valves. It
     * resolves them to names through the lists of the program it was created under.
     */
    public static class IrrigationProgramSettings   implements TableView.TableViewDelegate{

        public transient  NMCIrrigationProgram nmcIrrigationProgram;
        public String DosingProgram;
        public List<String> Valves;
        public String RunTimeProgram;

        transient public TileView IrrigationProgramSettingsView;
        public IrrigationProgramSettings(){
           try {
                // The new row defaults to the first run-time and dosing entries and keeps null Ids
                // when a list is empty. Any exception in this block is caught and ignored.
                nmcIrrigationProgram = nmcIrrigationProgramInstens;
                if ((nmcIrrigationProgram != null) && (nmcIrrigationProgram.RunTimeProgramList.size()>0)) {
                    RunTimeProgram = nmcIrrigationProgram.RunTimeProgramList.get(0).Id;
                }
                if ((nmcIrrigationProgram != null) && (nmcIrrigationProgram.DosingProgramList.size()>0)) {
                    DosingProgram = nmcIrrigationProgram.DosingProgramList.get(0).Id;
                }

                Valves = new ArrayList<String>();
           } catch ( Exception e){
           }

        }

        /**
         * Linear search that returns the first entry whose Id equals the given Id, or null when
         * nothing matches, including when Id is null.
         */
        private BaseDataObject getBaseDataObjectById(List<BaseDataObject> listBaseDataObjects, String Id){
            BaseDataObject retBdo = null;
            for (BaseDataObject bdo : listBaseDataObjects){
                if (bdo.Id.equals(Id)) {
                    retBdo = bdo;
                    break;
                }
            }
            return retBdo;
        }


        @Override
        public List<String> toStringArray() {
            List<String> strings = new ArrayList<String>();
            BaseDataObject item;

            // The cells are run-time program name, dosing program name and valve names, and an Id
            // with no match gives an empty cell.
            item = getBaseDataObjectById(nmcIrrigationProgram.RunTimeProgramList, this.RunTimeProgram);
            if (item != null){
                strings.add(item.Name);
            } else{
                strings.add("");
            }
            item = getBaseDataObjectById(nmcIrrigationProgram.DosingProgramList, this.DosingProgram);
            if (item != null){
                strings.add(item.Name);
            } else{
                strings.add("");
            }

            // Valve Ids with no match are skipped. Every name is followed by ", ", so valves named
            // V1 and V2 give "V1, V2, ".
            StringBuffer valves = new StringBuffer();
            for (String id: Valves){
                item = getBaseDataObjectById(nmcIrrigationProgram.ValveList, id);
                if (item != null){
                    valves.append(item.Name);
                    valves.append(", ");
                }
            }
            strings.add(valves.toString());
            return strings;
        }

        @Override
        public TileView getView(Context context){

            IrrigationProgramSettingsView = new TileView(context);

            // Uses the same label array as the settings table's column headers, indices 0 to 2.
            String[] labls = context.getResources().getStringArray(R.array.IrrigationProgramSettingsTable);

            IrrigationProgramSettingsView.addSpinnerField(
                    "RunTimeProgram",
                    labls[0],
                    null,
                    false,
                    getBaseDataObjectById(nmcIrrigationProgram.RunTimeProgramList, this.RunTimeProgram),
                    nmcIrrigationProgram.RunTimeProgramList
            );

            IrrigationProgramSettingsView.addSpinnerField(
                    "DosingProgram",
                    labls[1],
                    null,
                    false,
                    getBaseDataObjectById(nmcIrrigationProgram.DosingProgramList, this.DosingProgram),
                    nmcIrrigationProgram.DosingProgramList
            );

            List<BaseDataObject> selectedValves = new ArrayList<BaseDataObject>();
            for (String id: Valves){
                // An Id with no matching valve adds a null entry to the preselection.
                selectedValves.add(getBaseDataObjectById(nmcIrrigationProgram.ValveList, id));
            }


            IrrigationProgramSettingsView.addMultiSpinnerField(
                    "Valves",
                    labls[2],
                    null,
                    false,
                    nmcIrrigationProgram.ValveList,
                    selectedValves,
                    new MultiSpinner.MultiSpinnerListener() {
                        @Override
                        public void onItemsSelected(List selectedItems) {
                            // The valve Ids are rebuilt from the selection and non-BaseDataObject
                            // items are dropped. The parent table is refreshed at once, so valve
                            // changes show in the row before saveEditing, unlike the two program
                            // spinners.
                            Valves.clear();
                            for (int i = 0; i < selectedItems.size(); ++i){
                                if (selectedItems.get(i) instanceof BaseDataObject){
                                   BaseDataObject bdo = (BaseDataObject)selectedItems.get(i);
                                    Valves.add(bdo.Id);
                                }
                            }
                            nmcIrrigationProgram.IrrigationProgramSettingsesTable.notifyDataSetChanged();
                        }
                    }
            );

            return IrrigationProgramSettingsView;
        }

        @Override
        public void startEditing() {
            IrrigationProgramSettingsView.setEnebleControlerForKey("RunTimeProgram", true);
            IrrigationProgramSettingsView.setEnebleControlerForKey("DosingProgram", true);
            IrrigationProgramSettingsView.setEnebleControlerForKey("Valves", true);
        }

        @Override
        public void saveEditing(){
            // Only the two program spinners are read here, because Valves is already updated by
            // the multi-spinner listener.
            IrrigationProgramSettingsView.setEnebleControlerForKey("RunTimeProgram", false);
            IrrigationProgramSettingsView.setEnebleControlerForKey("DosingProgram", false);
            IrrigationProgramSettingsView.setEnebleControlerForKey("Valves", false);

            BaseDataObject tableValue = (BaseDataObject)IrrigationProgramSettingsView.getValueForKey("RunTimeProgram");
            RunTimeProgram = tableValue.Id;

            tableValue = (BaseDataObject)IrrigationProgramSettingsView.getValueForKey("DosingProgram");
            DosingProgram = tableValue.Id;

        }
    }

    /**
     * One influence type with its on/off flag and its ratio rows, and the start/save calls here
     * are passed on to each ratio.
     */
    public class ProgramInfluence{
        public InfluenceType InfluenceType;
        public ControlYesNo Activation;
        public List<NMCRatio> RatioList;

        public void startEditing(){
            for (NMCRatio ratio: RatioList){
                ratio.startEditing();
            }
        }

        public void saveEditing(){
            for (NMCRatio ratio: RatioList){
                ratio.saveEditing();
            }
        }
    }
}
