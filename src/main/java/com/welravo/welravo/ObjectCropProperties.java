/*
 * Crop data for an object: irrigated and total area as unit-tagged numbers, plus irrigation and
 * soil-moisture settings.
 */
package com.welravo.welravo;

public class ObjectCropProperties
{
    public NumericValue IrrigatedArea;

    public NumericValue TotalArea;

    public IrrigationSettings IrrigationSettings;

    public SoilMoistureSettings SoilMoistureSettings;
}
