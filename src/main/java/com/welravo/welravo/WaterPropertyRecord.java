/*
 * Holds one dated set of water-analysis readings and presents it two ways to the table framework:
 * toStringArray gives a flat list of strings for a table row, and getView gives a TileView of
 * labelled text fields. Both emit the date first and then the 50 measurements in the same fixed
 * order, which differs from the order the fields are declared in. getView takes its labels by
 * position from the WaterPropertiesTable string array, so that array's order must follow the emit
 * order. startEditing and saveEditing do nothing.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class WaterPropertyRecord implements TableView.TableViewDelegate
{
    /**
     * Each measurement is a NumericValue that is turned into text by string concatenation, so a
     * reading that was never set shows as the text "null" instead of causing an exception.
     */
    public NumericValue AlkalinityasCaCO3;
    public NumericValue Boron;
    public NumericValue Aluminum;
    public NumericValue Antimony;
    public NumericValue Arsenic;
    public NumericValue Chloride;
    public NumericValue OrthophosphateAsP;
    public NumericValue Calcium;
    public NumericValue BiochemicalOxygenDemand;
    public NumericValue ChemicalOxygenDemand;
    public NumericValue TotalOrganicCarbon;
    public NumericValue Fluoride;
    public NumericValue Iron;
    public NumericValue Lead;
    public NumericValue Magnesium;
    public NumericValue SolidsTotalDissolvedSolids;
    public NumericValue Thallium;
    public NumericValue TotalSuspendedSolids;
    public NumericValue Manganese;
    public NumericValue Mercury;
    public NumericValue Molybdenum;
    public NumericValue Nickel;
    public NumericValue Potassium;
    public NumericValue Selenium;
    public NumericValue Silver;
    public NumericValue Sodium;
    public NumericValue Strontium;
    public NumericValue Barium;
    /**
     * Kept private so that callers read the date only through getDateTimeOfData, which passes the
     * raw string through ServicesUtilty.fixDateString.
     */
    private String DateTimeOfData;
    public NumericValue Sulfate;
    public NumericValue Tin;
    public NumericValue TotalDissolvedSolids;
    public NumericValue TotalHardnessasCaCO3;
    public NumericValue Beryllium;
    public NumericValue NitrateAndNitriteAsN;
    public NumericValue Titanium;
    public NumericValue TotalKjeldahlNitrogen;
    public NumericValue TotalSolids;
    public NumericValue AmmoniaNitrogenAsN;
    public NumericValue NitrateNitrogenAsN;
    public NumericValue CarbonaceousBOD;
    public NumericValue Conductivity;
    public NumericValue Copper;
    public NumericValue PH;
    public NumericValue TotalPhosphorusAsP;
    public NumericValue Cadmium;
    public NumericValue Chromium;
    public NumericValue Cobalt;
    public NumericValue Zinc;
    public NumericValue Vanadium;
    public NumericValue NitriteNitrogenAsN;

    /**
     * Used by both toStringArray and getView, so the table row and the tile show the same date
     * text.
     */
    public String getDateTimeOfData() {
        return ServicesUtilty.fixDateString(DateTimeOfData);
    }

    @Override
    public List<String> toStringArray() {
        // The result has 51 entries: index 0 is the date and indexes 1 to 50 are the measurements,
        // so a column header list must have the same length and order.
        List<String> arr=new ArrayList<>();
        arr.add(this.getDateTimeOfData());
        // Prepending "" calls NumericValue's toString through string conversion; a null field
        // gives "null" rather than a NullPointerException.
        arr.add(""+this.BiochemicalOxygenDemand);
        arr.add(""+this.CarbonaceousBOD);
        arr.add(""+this.ChemicalOxygenDemand);
        arr.add(""+this.TotalOrganicCarbon);
        arr.add(""+this.Fluoride);
        arr.add(""+this.AlkalinityasCaCO3);
        arr.add(""+this.Calcium);
        arr.add(""+this.Chloride);
        arr.add(""+this.Magnesium);
        arr.add(""+this.Potassium);
        arr.add(""+this.Sodium);
        arr.add(""+this.Sulfate);
        arr.add(""+this.TotalHardnessasCaCO3);
        arr.add(""+this.Conductivity);
        arr.add(""+this.TotalDissolvedSolids);
        arr.add(""+this.NitrateAndNitriteAsN);
        arr.add(""+this.TotalKjeldahlNitrogen);
        arr.add(""+this.TotalPhosphorusAsP);
        arr.add(""+this.AmmoniaNitrogenAsN);
        arr.add(""+this.NitrateNitrogenAsN);
        arr.add(""+this.NitriteNitrogenAsN);
        arr.add(""+this.OrthophosphateAsP);
        arr.add(""+this.PH);
        arr.add(""+this.SolidsTotalDissolvedSolids);
        arr.add(""+this.TotalSolids);
        arr.add(""+this.TotalSuspendedSolids);
        // The metals follow the general chemistry values and run in alphabetical order from
        // Aluminum to Zinc; getView repeats this exact sequence.
        arr.add(""+this.Aluminum);
        arr.add(""+this.Antimony);
        arr.add(""+this.Arsenic);
        arr.add(""+this.Barium);
        arr.add(""+this.Beryllium);
        arr.add(""+this.Boron);
        arr.add(""+this.Cadmium);
        arr.add(""+this.Chromium);
        arr.add(""+this.Cobalt);
        arr.add(""+this.Copper);
        arr.add(""+this.Iron);
        arr.add(""+this.Lead);
        arr.add(""+this.Manganese);
        arr.add(""+this.Mercury);
        arr.add(""+this.Molybdenum);
        arr.add(""+this.Nickel);
        arr.add(""+this.Selenium);
        arr.add(""+this.Silver);
        arr.add(""+this.Strontium);
        arr.add(""+this.Thallium);
        arr.add(""+this.Tin);
        arr.add(""+this.Titanium);
        arr.add(""+this.Vanadium);
        arr.add(""+this.Zinc);
        return arr;
    }

    /**
     * Empty, like saveEditing below; neither method reads or writes any field.
     */
    @Override
    public void startEditing() {

    }

    @Override
    public void saveEditing() {

    }

    @Override
    public TileView getView(Context c) {
        // A new tile is built on every call, so values changed on the record after this call do
        // not appear on a tile that was returned earlier.
        TileView view=new TileView(c);
        // A running label index; each addStringField call below consumes one label with i++, so
        // the label for a field depends only on its position in this sequence.
        int i=0;
        // The labels are loaded from resources on each call; for example, labels[0] titles the
        // date and labels[1] titles BiochemicalOxygenDemand.
        String[] labels = c.getResources().getStringArray(R.array.WaterPropertiesTable);
        // The first argument matches the field name, and the value is the same string that
        // toStringArray places at index 0.
        view.addStringField("DateTimeOfData",labels[i++],null,false,""+this.getDateTimeOfData());
        view.addStringField("BiochemicalOxygenDemand",labels[i++],null,false,""+this.BiochemicalOxygenDemand);
        view.addStringField("CarbonaceousBOD",labels[i++],null,false,""+this.CarbonaceousBOD);
        view.addStringField("ChemicalOxygenDemand",labels[i++],null,false,""+this.ChemicalOxygenDemand);
        view.addStringField("TotalOrganicCarbon",labels[i++],null,false,""+this.TotalOrganicCarbon);
        view.addStringField("Fluoride",labels[i++],null,false,""+this.Fluoride);
        view.addStringField("AlkalinityasCaCO3",labels[i++],null,false,""+this.AlkalinityasCaCO3);
        view.addStringField("Calcium",labels[i++],null,false,""+this.Calcium);
        view.addStringField("Chloride",labels[i++],null,false,""+this.Chloride);
        view.addStringField("Magnesium",labels[i++],null,false,""+this.Magnesium);
        view.addStringField("Potassium",labels[i++],null,false,""+this.Potassium);
        view.addStringField("Sodium",labels[i++],null,false,""+this.Sodium);
        view.addStringField("Sulfate",labels[i++],null,false,""+this.Sulfate);
        view.addStringField("TotalHardnessasCaCO3",labels[i++],null,false,""+this.TotalHardnessasCaCO3);
        view.addStringField("Conductivity",labels[i++],null,false,""+this.Conductivity);
        view.addStringField("TotalDissolvedSolids",labels[i++],null,false,""+this.TotalDissolvedSolids);
        view.addStringField("NitrateAndNitriteAsN",labels[i++],null,false,""+this.NitrateAndNitriteAsN);
        view.addStringField("TotalKjeldahlNitrogen",labels[i++],null,false,""+this.TotalKjeldahlNitrogen);
        view.addStringField("TotalPhosphorusAsP",labels[i++],null,false,""+this.TotalPhosphorusAsP);
        view.addStringField("AmmoniaNitrogenAsN",labels[i++],null,false,""+this.AmmoniaNitrogenAsN);
        view.addStringField("NitrateNitrogenAsN",labels[i++],null,false,""+this.NitrateNitrogenAsN);
        view.addStringField("NitriteNitrogenAsN",labels[i++],null,false,""+this.NitriteNitrogenAsN);
        view.addStringField("OrthophosphateAsP",labels[i++],null,false,""+this.OrthophosphateAsP);
        view.addStringField("PH",labels[i++],null,false,""+this.PH);
        view.addStringField("SolidsTotalDissolvedSolids",labels[i++],null,false,""+this.SolidsTotalDissolvedSolids);
        view.addStringField("TotalSolids",labels[i++],null,false,""+this.TotalSolids);
        view.addStringField("TotalSuspendedSolids",labels[i++],null,false,""+this.TotalSuspendedSolids);
        view.addStringField("Aluminum",labels[i++],null,false,""+this.Aluminum);
        view.addStringField("Antimony",labels[i++],null,false,""+this.Antimony);
        view.addStringField("Arsenic",labels[i++],null,false,""+this.Arsenic);
        view.addStringField("Barium",labels[i++],null,false,""+this.Barium);
        view.addStringField("Beryllium",labels[i++],null,false,""+this.Beryllium);
        view.addStringField("Boron",labels[i++],null,false,""+this.Boron);
        view.addStringField("Cadmium",labels[i++],null,false,""+this.Cadmium);
        view.addStringField("Chromium",labels[i++],null,false,""+this.Chromium);
        view.addStringField("Cobalt",labels[i++],null,false,""+this.Cobalt);
        view.addStringField("Copper",labels[i++],null,false,""+this.Copper);
        view.addStringField("Iron",labels[i++],null,false,""+this.Iron);
        view.addStringField("Lead",labels[i++],null,false,""+this.Lead);
        view.addStringField("Manganese",labels[i++],null,false,""+this.Manganese);
        view.addStringField("Mercury",labels[i++],null,false,""+this.Mercury);
        view.addStringField("Molybdenum",labels[i++],null,false,""+this.Molybdenum);
        view.addStringField("Nickel",labels[i++],null,false,""+this.Nickel);
        view.addStringField("Selenium",labels[i++],null,false,""+this.Selenium);
        view.addStringField("Silver",labels[i++],null,false,""+this.Silver);
        view.addStringField("Strontium",labels[i++],null,false,""+this.Strontium);
        view.addStringField("Thallium",labels[i++],null,false,""+this.Thallium);
        view.addStringField("Tin",labels[i++],null,false,""+this.Tin);
        view.addStringField("Titanium",labels[i++],null,false,""+this.Titanium);
        view.addStringField("Vanadium",labels[i++],null,false,""+this.Vanadium);
        // This is the 51st call and reads labels[50], so a WaterPropertiesTable array with fewer
        // than 51 entries throws ArrayIndexOutOfBoundsException here.
        view.addStringField("Zinc",labels[i++],null,false,""+this.Zinc);
        return view;
    }
}
