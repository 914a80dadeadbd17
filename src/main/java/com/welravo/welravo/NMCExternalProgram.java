/*
 * Edits an external-condition program on one tile: a From/To time window, a trigger type, and
 * start and stop conditions, each made of a sensor, an analog operation and a threshold.
 * setTileForParentView builds the fields and puts a blank sensor choice first. Any change of
 * trigger type or start or stop sensor runs setXXXAnalogSensorXXX, which hides the analog fields
 * for digital sensors and all stop fields for ONLY_IF_ON, and writes the chosen sensor ids
 * straight back. startEditing and saveEditing toggle the fields, and saveEditing reads back the
 * trigger type, operations and thresholds.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCExternalProgram extends BaseDataObject {
    private transient TileView			NMCExternalProgramView 			    = null;

    public TimeSpan From;
    public TimeSpan To;
    public boolean StartConditionsVisibility;
    public boolean StopConditionsVisibility;
    public boolean StopDryConditionSensorVisibility;

    public ExternalConditionProgramTriggerType TriggerType;

    public String StartConditionType;
    public ExternalConditionProgramSensorOperation StartAnalogSensorOperation;
    public double StartAnalogSensorValue;

    public String StopConditionType;
    public ExternalConditionProgramSensorOperation StopAnalogSensorOperation;
    public double StopAnalogSensorValue;

    /**
     * The sensors offered for the start and stop conditions; setTileForParentView creates an empty
     * list when this is null and inserts a placeholder at index 0.
     */
    public List<NMCSensor> ConditionSensors;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);
        NMCExternalProgramView = new TileView(context);

        NMCExternalProgramView.addTimeSpanField("From", R.string.From, null, false, From,new TimeSpan(99, 59, 59));
        NMCExternalProgramView.addTimeSpanField("To", R.string.To, null, false, To,new TimeSpan(99, 59, 59));

        if (ConditionSensors == null)
            ConditionSensors = new ArrayList<NMCSensor>();
        // The placeholder id " | " splits into two blank tokens, so isDigitalSensor returns false
        // and a blank selection is treated as analog.
        NMCSensor sensor = new NMCSensor();
        sensor.Id = " | ";
        sensor.Name = "";
        ConditionSensors.add(0, sensor);
        // Picks the sensor whose Id equals StartConditionType; with no match, the placeholder
        // stays selected. StartConditionType must be non-null here, because equals is called on
        // it.
        for ( NMCSensor temp: ConditionSensors) {
            if(StartConditionType.equals(temp.Id)) {
                sensor = temp;
                break;
            }
        }
        // The same listener is attached to the trigger type and to both sensor fields, so a change
        // in any of them updates visibility and the stored ids.
        NMCExternalProgramView.addEnumField("TriggerType", R.string.TriggerType, null, false, TriggerType, ExternalConditionProgramTriggerType.values()).setOnItemSelectedListener(enumValueChange);
        NMCExternalProgramView.addEnumField("StartConditionType", R.string.StartConditionType, null, false, sensor, ConditionSensors.toArray()).setOnItemSelectedListener(enumValueChange);
        NMCExternalProgramView.addEnumField("StartAnalogSensorOperation", R.string.StartAnalogSensorOperation, null, false, StartAnalogSensorOperation, ExternalConditionProgramSensorOperation.values());
        NMCExternalProgramView.addStringField("StartAnalogSensorValue", R.string.StartAnalogSensorValue, null, false, StartAnalogSensorValue);

        // Starts again from the placeholder, so a stop type with no match does not inherit the
        // start sensor.
        sensor = ConditionSensors.get(0);
        for ( NMCSensor temp: ConditionSensors) {
            if(StopConditionType.equals(temp.Id)) {
                sensor = temp;
                break;
            }
        }
        NMCExternalProgramView.addEnumField("StopConditionType", R.string.StopConditionType, null, false, sensor, ConditionSensors.toArray()).setOnItemSelectedListener(enumValueChange);
        NMCExternalProgramView.addEnumField("StopAnalogSensorOperation", R.string.StopAnalogSensorOperation, null, false, StopAnalogSensorOperation, ExternalConditionProgramSensorOperation.values());
        NMCExternalProgramView.addStringField("StopAnalogSensorValue", R.string.StopAnalogSensorValue, null, false, StopAnalogSensorValue);

        swipeAdapter.addView(NMCExternalProgramView, context.getString(R.string.NMCExternalProgram));
    }

    // Sensor ids have the form "<id>|<type>"
    private boolean isDigitalSensor(NMCSensor sensor){
        // For "7|DIGITAL_SENSOR" the tokens are "7" and "DIGITAL_SENSOR", which gives true. An id
        // without "|" gives one token, and tokens[1] then throws ArrayIndexOutOfBoundsException.
        String[] tokens = sensor.Id.split("[|]");
        return tokens[1].equals("DIGITAL_SENSOR");
    }

    /**
     * Field initializers run when the object is constructed, so this listener already exists when
     * setTileForParentView hands it to the fields.
     */
    private AdapterView.OnItemSelectedListener enumValueChange = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            setXXXAnalogSensorXXX();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Reads the values the tile currently shows rather than the fields, so it follows the user's
     * unsaved choices.
     */
    private void setXXXAnalogSensorXXX(){
        NMCSensor sensor = (NMCSensor)NMCExternalProgramView.getValueForKey("StartConditionType");
        if (isDigitalSensor(sensor)){
            NMCExternalProgramView.setVisibilityForKey("StartAnalogSensorOperation", View.GONE);
            NMCExternalProgramView.setVisibilityForKey("StartAnalogSensorValue", View.GONE);
        }else{
            NMCExternalProgramView.setVisibilityForKey("StartAnalogSensorOperation", View.VISIBLE);
            NMCExternalProgramView.setVisibilityForKey("StartAnalogSensorValue", View.VISIBLE);
        }
        // The start sensor id is written back on every selection change, not in saveEditing.
        StartConditionType = sensor.Id;

        ExternalConditionProgramTriggerType triggerType = (ExternalConditionProgramTriggerType)NMCExternalProgramView.getValueForKey("TriggerType");
        // ONLY_IF_ON hides all three stop fields and leaves StopConditionType unchanged. Any other
        // trigger shows the stop sensor and applies the same digital/analog rule to it.
        if (triggerType == ExternalConditionProgramTriggerType.ONLY_IF_ON){
            NMCExternalProgramView.setVisibilityForKey("StopConditionType", View.GONE);
            NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorOperation", View.GONE);
            NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorValue", View.GONE);
        }else{
            NMCExternalProgramView.setVisibilityForKey("StopConditionType", View.VISIBLE);
            sensor = (NMCSensor)NMCExternalProgramView.getValueForKey("StopConditionType");
            if (isDigitalSensor(sensor)){
                NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorOperation", View.GONE);
                NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorValue", View.GONE);
            }else{
                NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorOperation", View.VISIBLE);
                NMCExternalProgramView.setVisibilityForKey("StopAnalogSensorValue", View.VISIBLE);
            }
            StopConditionType = sensor.Id;
        }
    }

    @Override
    public void startEditing() {
        super.startEditing();
        NMCExternalProgramView.setEnebleControlerForKey("From", true);
        NMCExternalProgramView.setEnebleControlerForKey("To", true);
        NMCExternalProgramView.setEnebleControlerForKey("StartConditionType", true);
        NMCExternalProgramView.setEnebleControlerForKey("TriggerType", true);
        NMCExternalProgramView.setEnebleControlerForKey("StopConditionType", true);
        NMCExternalProgramView.setEnebleControlerForKey("StartAnalogSensorOperation", true);
        NMCExternalProgramView.setEnebleControlerForKey("StartAnalogSensorValue", true);
        NMCExternalProgramView.setEnebleControlerForKey("StopAnalogSensorOperation", true);
        NMCExternalProgramView.setEnebleControlerForKey("StopAnalogSensorValue", true);
    }

    @Override
    public void saveEditing() {
        super.saveEditing();
        NMCExternalProgramView.setEnebleControlerForKey("From", false);
        NMCExternalProgramView.setEnebleControlerForKey("To", false);
        NMCExternalProgramView.setEnebleControlerForKey("StartConditionType", false);
        NMCExternalProgramView.setEnebleControlerForKey("TriggerType", false);
        NMCExternalProgramView.setEnebleControlerForKey("StopConditionType", false);
        NMCExternalProgramView.setEnebleControlerForKey("StartAnalogSensorOperation", false);
        NMCExternalProgramView.setEnebleControlerForKey("StartAnalogSensorValue", false);
        NMCExternalProgramView.setEnebleControlerForKey("StopAnalogSensorOperation", false);
        NMCExternalProgramView.setEnebleControlerForKey("StopAnalogSensorValue", false);

        // The (double) casts unbox, so both value fields must return Double objects, and a null
        // value throws NullPointerException. The condition ids are not read here because
        // setXXXAnalogSensorXXX has already stored them.
        TriggerType = (ExternalConditionProgramTriggerType)NMCExternalProgramView.getValueForKey("TriggerType");
        StartAnalogSensorOperation = (ExternalConditionProgramSensorOperation)NMCExternalProgramView.getValueForKey("StartAnalogSensorOperation");
        StartAnalogSensorValue = (double)NMCExternalProgramView.getValueForKey("StartAnalogSensorValue");
        StopAnalogSensorOperation = (ExternalConditionProgramSensorOperation)NMCExternalProgramView.getValueForKey("StopAnalogSensorOperation");
        StopAnalogSensorValue = (double)NMCExternalProgramView.getValueForKey("StopAnalogSensorValue");
    }

}
