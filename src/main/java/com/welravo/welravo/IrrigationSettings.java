/*
 * Plain data holder: a coverage value plus drain meter, valve and water meter references.
 */
package com.welravo.welravo;

public class IrrigationSettings
{
    public double Coverage;
    public BaseDataObject DrainMeter;
    public BaseDataObject IrrigationValve;
    public BaseDataObject WaterMeter;
}
