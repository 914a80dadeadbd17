/*
 * Holds a list of soil chemical records together with an IsFromParent flag.
 */
package com.welravo.welravo;

import java.util.ArrayList;

public class SoilChemicalData
{
    public boolean IsFromParent;

    public ArrayList<SoilChemicalRecord> SoilChemicalProperties;
}
