/*
 * Sensor data object whose nested settings carry only a type and a unit of measurement.
 */
package com.welravo.welravo;

public class SensorDto extends BaseDataObject
{
    public class SensorSettings
    {
        public String Type;
        public String UnitOfMeasurement;
    }

    public SensorSettings Settings;
    public BaseDataObject DataUnit;
}
