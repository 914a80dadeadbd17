/*
 * Climate data for an object, with an IsFromParent flag, a unit label for each measured quantity,
 * and the list of climate records.
 */
package com.welravo.welravo;

import java.util.ArrayList;

public class ClimateData {
    public boolean IsFromParent;
    public String TemperatureUnit;
    public String MonthlyEtUnit;
    public String WindSpeedUnit;
    public String PrecipationUnit;
    public String VaporPressureDeficitUnit;
    public String SolarRadiationUnit;

    public ArrayList<ClimateRecord> Records;
}
