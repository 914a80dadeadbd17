/*
 * One day of climate readings, shown as a table row of strings and as a tile of labelled fields
 * that can be switched into editing. getView builds the tile and stores it in ClimateRecordView.
 * startEditing and saveEditing act on that stored tile, so they must follow a getView call or they
 * throw NullPointerException. saveEditing locks every field and copies the edited numbers back
 * into the record.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class ClimateRecord implements TableView.TableViewDelegate {
	public int Day;
	/**
	 * Each measurement starts as a non-null NumericValue, so saveEditing can assign its Value
	 * without a null check.
	 */
	public NumericValue	Temperature = new NumericValue();
	public NumericValue MaxTemperature = new NumericValue();
	public NumericValue MinTemperature = new NumericValue();
	public NumericValue MonthlyEt = new NumericValue();
	public NumericValue WindSpeed = new NumericValue();
	public NumericValue Precipation = new NumericValue();
	public NumericValue VaporPressureDeficit = new NumericValue();
	public NumericValue SolarRadiation = new NumericValue();


    /**
     * The tile from the last getView call, shared with the editing methods; transient keeps Gson
     * from serializing it.
     */
    public transient TileView ClimateRecordView;


    @Override
    public List<String> toStringArray() {
        List<String> arr = new ArrayList<>();

        arr.add(Day + "");
        arr.add(Temperature + "");
        arr.add(MaxTemperature + "");
        arr.add(MinTemperature + "");
        arr.add(MonthlyEt + "");
        arr.add(WindSpeed + "");
        arr.add(Precipation + "");
        arr.add(VaporPressureDeficit + "");
        arr.add(SolarRadiation + "");

        return arr;
    }

    @Override
    public String toString() {
        return Day + "";
    }


    @Override
    public TileView getView(Context context) {
        ClimateRecordView = new TileView(context);

        int i = 0;
        // Labels are taken by position from RecordsTable, which needs at least nine entries in the
        // same order as the fields added here.
        String[] labels = context.getResources().getStringArray(R.array.RecordsTable);

        // Day goes in as an int through addStringField, while the eight measurements use
        // numeric-value fields.
        ClimateRecordView.addStringField("Day", labels[i++], null, false, Day);
        ClimateRecordView.addNumericValueField("Temperature", labels[i++], false, Temperature);
        ClimateRecordView.addNumericValueField("MaxTemperature", labels[i++], false, MaxTemperature);
        ClimateRecordView.addNumericValueField("MinTemperature", labels[i++], false, MinTemperature);
        ClimateRecordView.addNumericValueField("MonthlyEt", labels[i++], false, MonthlyEt);
        ClimateRecordView.addNumericValueField("WindSpeed", labels[i++], false, WindSpeed);
        ClimateRecordView.addNumericValueField("Precipation", labels[i++], false, Precipation);
        ClimateRecordView.addNumericValueField("VaporPressureDeficit", labels[i++], false, VaporPressureDeficit);
        ClimateRecordView.addNumericValueField("SolarRadiation", labels[i++], false, SolarRadiation);

        return ClimateRecordView;
    }


    @Override
    public void  startEditing() {
        // Day is left out here, so only the eight measurements become editable.
        ClimateRecordView.setEnebleControlerForKey("Temperature", true);
        ClimateRecordView.setEnebleControlerForKey("MaxTemperature", true);
        ClimateRecordView.setEnebleControlerForKey("MinTemperature", true);
        ClimateRecordView.setEnebleControlerForKey("MonthlyEt", true);
        ClimateRecordView.setEnebleControlerForKey("WindSpeed", true);
        ClimateRecordView.setEnebleControlerForKey("Precipation", true);
        ClimateRecordView.setEnebleControlerForKey("VaporPressureDeficit", true);
        ClimateRecordView.setEnebleControlerForKey("SolarRadiation", true);

    }

    @Override
    public void saveEditing() {
        // All fields are locked first and then read back, including Day, even though startEditing
        // never enabled it.
        ClimateRecordView.setEnebleControlerForKey("Day", false);
        ClimateRecordView.setEnebleControlerForKey("Temperature", false);
        ClimateRecordView.setEnebleControlerForKey("MaxTemperature", false);
        ClimateRecordView.setEnebleControlerForKey("MinTemperature", false);
        ClimateRecordView.setEnebleControlerForKey("MonthlyEt", false);
        ClimateRecordView.setEnebleControlerForKey("WindSpeed", false);
        ClimateRecordView.setEnebleControlerForKey("Precipation", false);
        ClimateRecordView.setEnebleControlerForKey("VaporPressureDeficit", false);
        ClimateRecordView.setEnebleControlerForKey("SolarRadiation", false);

        // Each cast unboxes the Object returned by getValueForKey: Day needs an Integer and the
        // measurements need Doubles, or a ClassCastException is thrown, and a null throws
        // NullPointerException. Only the Value of each NumericValue is replaced.
        Day = (int) ClimateRecordView.getValueForKey("Day");
        Temperature.Value = (double) ClimateRecordView.getValueForKey("Temperature");
        MaxTemperature.Value = (double) ClimateRecordView.getValueForKey("MaxTemperature");
        MinTemperature.Value = (double) ClimateRecordView.getValueForKey("MinTemperature");
        MonthlyEt.Value = (double) ClimateRecordView.getValueForKey("MonthlyEt");
        WindSpeed.Value = (double) ClimateRecordView.getValueForKey("WindSpeed");
        Precipation.Value = (double) ClimateRecordView.getValueForKey("Precipation");
        VaporPressureDeficit.Value = (double) ClimateRecordView.getValueForKey("VaporPressureDeficit");
        SolarRadiation.Value = (double) ClimateRecordView.getValueForKey("SolarRadiation");
    }

}
