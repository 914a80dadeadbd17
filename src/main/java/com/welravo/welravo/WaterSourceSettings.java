/*
 * Holds a water source's maximum and nominal pressure, nominal flow, quality level and pressurized
 * flag.
 */
package com.welravo.welravo;

public class WaterSourceSettings {
    public NumericValue MaximumPressure;
    public NumericValue NominalPressure;
    public NumericValue NominalFlow;
    public WaterQuality WaterQuality;
    public boolean Pressurized;
}
