/*
 * One soil chemistry sample, shown as a table row and as an editable detail tile. getView builds
 * the tile and keeps it in SoilChemicalRecordView, which startEditing and saveEditing then use, so
 * getView must run before either of them or they fail on a null view. startEditing enables every
 * field except ContainerKey. saveEditing disables every field, ContainerKey included, and copies
 * the tile's values back into this record. toStringArray gives the table cells, and toString gives
 * the row's date label.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SoilChemicalRecord implements TableView.TableViewDelegate
{
    public String ContainerKey = "";
    /**
     * Every field starts non-null, so a fresh record can be turned into cells and a tile without
     * null checks; Date defaults to the moment the record is created.
     */
    public Date Date = new Date();
    public NumericValue Ph = new NumericValue();
    public String Depth = "";
    public NumericValue Saturation = new NumericValue();
    public NumericValue Calcium = new NumericValue();
    public NumericValue Chloride = new NumericValue();
    public NumericValue DeltaF = new NumericValue();
    public NumericValue EC = new NumericValue();
    public NumericValue Potassium = new NumericValue();
    public NumericValue Magnesium = new NumericValue();
    public NumericValue Sodium = new NumericValue();
    public NumericValue Nitrogen = new NumericValue();
    public NumericValue OlsenP = new NumericValue();
    public NumericValue PhotosyntheticallyActiveRadiation = new NumericValue();
    public NumericValue SodiumAdsorptionRatio = new NumericValue();

    /**
     * Transient keeps the tile out of serialization; it stays null until getView runs.
     */
    public transient TileView SoilChemicalRecordView;

    @Override
    public List<String> toStringArray()
    {
        // Sixteen cells in field order. Numeric values go through NumericValue's own string form,
        // and the date goes through Date.toString rather than the pattern used below. Depth is
        // added as is, so a null Depth stays null, while appending "" turns the other nulls into
        // the text null.
        List<String> arr = new ArrayList<>();
        arr.add(this.ContainerKey);
        arr.add(this.Date + "");
        arr.add(this.Ph + "");
        arr.add(this.Depth);
        arr.add(this.Saturation + "");
        arr.add(this.Calcium + "");
        arr.add(this.Chloride + "");
        arr.add(this.DeltaF + "");
        arr.add(this.EC + "");
        arr.add(this.Potassium + "");
        arr.add(this.Magnesium + "");
        arr.add(this.Sodium + "");
        arr.add(this.Nitrogen + "");
        arr.add(this.OlsenP + "");
        arr.add(this.PhotosyntheticallyActiveRadiation + "");
        arr.add(this.SodiumAdsorptionRatio + "");

        return arr;
    }

    @Override
    public TileView getView(Context context)
    {
        int i = 0;
        // A new tile replaces any earlier one on each call, so the edit methods act on the most
        // recently built view.
        SoilChemicalRecordView = new TileView(context);

        // Labels are consumed by position with i++, so the resource array needs at least sixteen
        // entries in exactly this field order; adding a field here means adding its label at the
        // same index.
        String[] table_records = context.getResources().getStringArray(R.array.SoilChemicalPropertiesTable);

        // Prefixing with "" turns a null ContainerKey into the text null rather than passing null
        // to the field.
        SoilChemicalRecordView.addStringField("ContainerKey", table_records[i++], null, false, "" + this.ContainerKey);
        SoilChemicalRecordView.addDateField("Date", table_records[i++], false, this.Date);
        SoilChemicalRecordView.addNumericValueField("Ph", table_records[i++], false, this.Ph);
        SoilChemicalRecordView.addStringField("Depth", table_records[i++], null, false, "" + this.Depth);
        SoilChemicalRecordView.addNumericValueField("Saturation", table_records[i++], false, this.Saturation);
        SoilChemicalRecordView.addNumericValueField("Calcium", table_records[i++], false, this.Calcium);
        SoilChemicalRecordView.addNumericValueField("Chloride", table_records[i++], false, this.Chloride);
        SoilChemicalRecordView.addNumericValueField("DeltaF", table_records[i++], false, this.DeltaF);
        SoilChemicalRecordView.addNumericValueField("EC", table_records[i++], false, this.EC);
        SoilChemicalRecordView.addNumericValueField("Potassium", table_records[i++], false, this.Potassium);
        SoilChemicalRecordView.addNumericValueField("Magnesium", table_records[i++], false, this.Magnesium);
        SoilChemicalRecordView.addNumericValueField("Sodium", table_records[i++], false, this.Sodium);
        SoilChemicalRecordView.addNumericValueField("Nitrogen", table_records[i++], false, this.Nitrogen);
        SoilChemicalRecordView.addNumericValueField("OlsenP", table_records[i++], false, this.OlsenP);
        SoilChemicalRecordView.addNumericValueField("PhotosyntheticallyActiveRadiation", table_records[i++], false, this.PhotosyntheticallyActiveRadiation);
        SoilChemicalRecordView.addNumericValueField("SodiumAdsorptionRatio", table_records[i++], false, this.SodiumAdsorptionRatio);

        return SoilChemicalRecordView;
    }

    @Override
    public String toString()
    {
        // The pattern gives a two-digit day, short month name, four-digit year and a 12-hour time
        // with seconds and an AM/PM marker, using the default locale and time zone.
        SimpleDateFormat ft = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        return ft.format(this.Date);
    }

    @Override
    public void startEditing()
    {
        // ContainerKey is left out, so the key stays read-only while the other fifteen fields
        // become editable.
        SoilChemicalRecordView.setEnebleControlerForKey("Date", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Ph", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Depth", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Saturation", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Calcium", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Chloride", true);
        SoilChemicalRecordView.setEnebleControlerForKey("DeltaF", true);
        SoilChemicalRecordView.setEnebleControlerForKey("EC", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Potassium", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Magnesium", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Sodium", true);
        SoilChemicalRecordView.setEnebleControlerForKey("Nitrogen", true);
        SoilChemicalRecordView.setEnebleControlerForKey("OlsenP", true);
        SoilChemicalRecordView.setEnebleControlerForKey("PhotosyntheticallyActiveRadiation", true);
        SoilChemicalRecordView.setEnebleControlerForKey("SodiumAdsorptionRatio", true);
    }

    @Override
    public void saveEditing()
    {
        // Controls are locked first, then each value is read back by the same key it was
        // registered under in getView.
        SoilChemicalRecordView.setEnebleControlerForKey("ContainerKey", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Date", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Ph", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Depth", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Saturation", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Calcium", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Chloride", false);
        SoilChemicalRecordView.setEnebleControlerForKey("DeltaF", false);
        SoilChemicalRecordView.setEnebleControlerForKey("EC", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Potassium", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Magnesium", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Sodium", false);
        SoilChemicalRecordView.setEnebleControlerForKey("Nitrogen", false);
        SoilChemicalRecordView.setEnebleControlerForKey("OlsenP", false);
        SoilChemicalRecordView.setEnebleControlerForKey("PhotosyntheticallyActiveRadiation", false);
        SoilChemicalRecordView.setEnebleControlerForKey("SodiumAdsorptionRatio", false);

        // The casts expect a String for string fields, a Date for the date field and a Double for
        // numeric fields. Numeric results replace only Value and keep each NumericValue object,
        // while ContainerKey, Date and Depth are replaced whole.
        this.ContainerKey = (String) SoilChemicalRecordView.getValueForKey("ContainerKey");
        this.Date = (Date) SoilChemicalRecordView.getValueForKey("Date");
        this.Ph.Value = (Double) SoilChemicalRecordView.getValueForKey("Ph");
        this.Depth = (String)SoilChemicalRecordView.getValueForKey("Depth");
        this.Saturation.Value = (Double) SoilChemicalRecordView.getValueForKey("Saturation");
        this.Calcium.Value = (Double) SoilChemicalRecordView.getValueForKey("Calcium");
        this.Chloride.Value = (Double) SoilChemicalRecordView.getValueForKey("Chloride");
        this.DeltaF.Value = (Double) SoilChemicalRecordView.getValueForKey("DeltaF");
        this.EC.Value = (Double) SoilChemicalRecordView.getValueForKey("EC");
        this.Potassium.Value = (Double) SoilChemicalRecordView.getValueForKey("Potassium");
        this.Magnesium.Value = (Double) SoilChemicalRecordView.getValueForKey("Magnesium");
        this.Sodium.Value = (Double) SoilChemicalRecordView.getValueForKey("Sodium");
        this.Nitrogen.Value = (Double) SoilChemicalRecordView.getValueForKey("Nitrogen");
        this.OlsenP.Value = (Double) SoilChemicalRecordView.getValueForKey("OlsenP");
        this.PhotosyntheticallyActiveRadiation.Value = (Double) SoilChemicalRecordView.getValueForKey("PhotosyntheticallyActiveRadiation");
        this.SodiumAdsorptionRatio.Value = (Double) SoilChemicalRecordView.getValueForKey("SodiumAdsorptionRatio");
    }
}
