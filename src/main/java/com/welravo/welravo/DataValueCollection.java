/*
 * Holds one data unit's series: its values, unit of measurement, thresholds, colour and flow meter
 * flag, exposed through plain getters and setters.
 */
package com.welravo.welravo;

import java.util.List;

public class DataValueCollection {

    public String name;
    private String DataUnitId;
    /**
     * getValues returns this stored list itself rather than a copy, so callers share it.
     */
    private List<DataValue> Values;
    private String UnitOfMeasurement;
    private List<DataThreshold> Thresholds;
    private uManageColor Color;
    private boolean FlowMeter;

    public String getDataUnitId() {
        return DataUnitId;
    }

    public void setDataUnitId(String dataUnitId) {
        DataUnitId = dataUnitId;
    }

    public List<DataValue> getValues() {
        return Values;
    }

    public void setValues(List<DataValue> values) {
        Values = values;
    }

    public String getUnitOfMeasurement() {
        return UnitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        UnitOfMeasurement = unitOfMeasurement;
    }

    public List<DataThreshold> getThresholds() {
        return Thresholds;
    }

    public void setThresholds(List<DataThreshold> thresholds) {
        Thresholds = thresholds;
    }

    public uManageColor getColor() {
        return Color;
    }

    public void setColor(uManageColor color) {
        Color = color;
    }

    /**
     * isFlowMeter and isRainMeter both read the same FlowMeter field, so they always agree.
     */
    public boolean isFlowMeter() {
        return FlowMeter;
    }

    /**
     * Rain meters are reported through the flow meter flag.
     */
    public boolean isRainMeter() {
        return FlowMeter;
    }

    public void setFlowMeter(boolean flowMeter) {
        FlowMeter = flowMeter;
    }

    /**
     * Transient, so serializers honouring the keyword skip them; unlike the other fields they are
     * public and have no accessors.
     */
    public transient double min;
    public transient double max;

}
