/*
 * Carries water-meter data: global and temporary counters, meter mode, irrigation status, and the
 * thresholds and intervals for irrigation start and stop. All values except the two enums are
 * strings, so callers must parse them before doing any arithmetic.
 */
package com.welravo.welravo;

public class rNetWaterMeterDto extends BaseDataObject {
    public String GlobalCounter;
    public String TempCounter;
    public MeterModes MeterMode;
    public String IrrigationStartMinPulses;
    public String IrrigationStartWindow;
    public IrrigationStatus IrrigationStatus;
    public String IrrigationStopMinPulses;
    public String IrrigationStopWindow;
    public String IntervalActiveIrrigation;
    public String IntervalInActiveIrrigation;
}
