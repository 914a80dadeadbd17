/*
 * Plain settings holder for a sensor: type, measurement unit and display unit name.
 */
package com.welravo.welravo;

public class SensorSettings
{
    public String Type;
    public String UnitOfMeasurement;
    public String DisplayUnitName;
}
