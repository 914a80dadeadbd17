/*
 * Clay, sand and silt numbers plus a classification string, which defaults to empty.
 */
package com.welravo.welravo;

public class SoilProperties
{
    public double Clay;
    public double Sand;
    public double Silt;
    public String Classification = "";
}
