/*
 * Response body carrying the latest readings. It holds generic unit values, each with its value,
 * data unit id and reading time. It also holds separate gauge container lists for the NMC
 * controller and for the weather, filter and dosing stations.
 */
package com.welravo.welravo;

import java.util.Date;
import java.util.List;

public class LastDataValuesResponse extends OperationResponseBase {

    public class UnitValue {
        public double Value;
        public String DataUnitUID;
        public Date LastReading;
    }

    public List<UnitValue> LastValues;
    public List<NMCProIrrigationControllerGaugeContainer> NMCControllerLastValues;
    public List<NMCWeatherStationGaugeContainer> NMCWeatherStationLastValues;
    public List<NMCFilterStationGaugeContainer> NMCFilterStationLastValues;
    public List<NMCDosingStationGaugeContainer> NMCDosingStationLastValues;
}
