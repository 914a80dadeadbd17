/*
 * Supplies ten gauges for a weather station display from the latest readings, which are held in
 * one data object. refreshView creates each GaugeDetails when it is null. Each new gauge gets a
 * fixed scale, a localized name, an empty threshold list and a unit label. It then copies the
 * matching reading into each gauge's LastValue and hands over to the base container's refreshView.
 * The readings object must be filled in before refreshView for the gauges to show live numbers.
 */
package com.welravo.welravo;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.gauge.AGaugeContainer;
import com.welravo.gauge.DimensionType;
import com.welravo.gauge.GaugeDetails;

import java.util.ArrayList;

public class NMCWeatherStationGaugeContainer extends AGaugeContainer {

    /**
     * Inner, non-static class, so each instance belongs to a container; refreshView creates one
     * with every double at 0.0 and RainStatus null.
     */
    public class NMCWeatherStationGaugeContainerData{
        public double OutsideTemperature;
        public double OutsideHumidity;
        public double WindDirection;
        public double WindSpeed;
        public double Radiation;
        public double RadiationSum;
        public double RainFlow;
        public double DailyRain;
        /**
         * RainStatus has no gauge, and refreshView does not copy it.
         */
        public String RainStatus;
        public double Vpd;
        public double VpdSum;


    }

    /**
     * Latest readings; unlike the gauges it is not transient, and refreshView replaces it with a
     * zeroed instance when it is null.
     */
    public NMCWeatherStationGaugeContainerData NMCWeatherStationGaugeContainerLAstValues;

    /**
     * Gauges are transient, so they stay out of serialization and are rebuilt by the null checks
     * in refreshView.
     */
    public transient GaugeDetails gd_OutsideTemperature;
    public transient GaugeDetails gd_OutsideHumidity;
    public transient GaugeDetails gd_WindDirection;
    public transient GaugeDetails gd_WindSpeed;
    public transient GaugeDetails gd_Radiation;
    public transient GaugeDetails gd_RadiationSum;
    public transient GaugeDetails gd_RainFlow;
    public transient GaugeDetails gd_DailyRain;
    public transient GaugeDetails gd_Vpd;
    public transient GaugeDetails gd_VpdSum;



    @Override
    public String getGaugeName() {
        // Looked up through MyApp.context on every call, so that static context must be set first,
        // and the text follows the current locale.
        return MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_Name);
    }



    @Override
    public void refreshView() {

        // Without this default the copy steps below would throw NullPointerException; with it
        // every gauge shows 0.0.
        if (this.NMCWeatherStationGaugeContainerLAstValues == null) this.NMCWeatherStationGaugeContainerLAstValues = new NMCWeatherStationGaugeContainerData();

        // Each block runs only while its gauge is null, so later refreshes keep the existing
        // settings. The temperature scale spans -10 to 45, a range of 55, and (17.5 + 10) / 55 =
        // 0.5 makes 17.5 its midpoint.
        if (gd_OutsideTemperature == null) {
            gd_OutsideTemperature = new GaugeDetails();
            gd_OutsideTemperature.ScadaMaximumValue = 45;
            gd_OutsideTemperature.ScadaMinimumValue = -10;
            gd_OutsideTemperature.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_OutsideTemperature);
            // Every gauge gets an empty threshold list just before separateThresholds is called.
            gd_OutsideTemperature.GaugeThresholds = new ArrayList<>();
            gd_OutsideTemperature.separateThresholds();
            gd_OutsideTemperature.DisplayPhysicalUnitName = "degC";
            // Temperature is the only gauge given DimensionType.Temperature; every other gauge
            // uses DimensionType.Volume.
            gd_OutsideTemperature.DimensionType_2 = DimensionType.Temperature;
        }
        if (gd_OutsideHumidity == null) {
            gd_OutsideHumidity = new GaugeDetails();
            gd_OutsideHumidity.ScadaMaximumValue = 100;
            gd_OutsideHumidity.ScadaMinimumValue = 0;
            gd_OutsideHumidity.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_OutsideHumidity);
            gd_OutsideHumidity.GaugeThresholds = new ArrayList<>();
            gd_OutsideHumidity.separateThresholds();
            gd_OutsideHumidity.DisplayPhysicalUnitName = "%";
            gd_OutsideHumidity.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_Radiation == null) {
            gd_Radiation = new GaugeDetails();
            // Radiation has the widest scale, 0 to 1300 W/m2; every gauge created after it uses 0
            // to 100.
            gd_Radiation.ScadaMaximumValue = 1300;
            gd_Radiation.ScadaMinimumValue = 0;
            gd_Radiation.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_Radiation);
            gd_Radiation.GaugeThresholds = new ArrayList<>();
            gd_Radiation.separateThresholds();
            gd_Radiation.DisplayPhysicalUnitName = "W/m2";
            gd_Radiation.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_Vpd == null) {
            gd_Vpd = new GaugeDetails();
            gd_Vpd.ScadaMaximumValue = 100;
            gd_Vpd.ScadaMinimumValue = 0;
            gd_Vpd.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_Vpd);
            gd_Vpd.GaugeThresholds = new ArrayList<>();
            gd_Vpd.separateThresholds();
            gd_Vpd.DisplayPhysicalUnitName = "Pa";
            gd_Vpd.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_WindDirection == null) {
            gd_WindDirection = new GaugeDetails();
            gd_WindDirection.ScadaMaximumValue = 100;
            gd_WindDirection.ScadaMinimumValue = 0;
            gd_WindDirection.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_WindDirection);
            gd_WindDirection.GaugeThresholds = new ArrayList<>();
            gd_WindDirection.separateThresholds();
            // Wind direction is the only gauge with an empty unit label.
            gd_WindDirection.DisplayPhysicalUnitName = "";
            gd_WindDirection.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_WindSpeed == null) {
            gd_WindSpeed = new GaugeDetails();
            gd_WindSpeed.ScadaMaximumValue = 100;
            gd_WindSpeed.ScadaMinimumValue = 0;
            gd_WindSpeed.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_WindSpeed);
            gd_WindSpeed.GaugeThresholds = new ArrayList<>();
            gd_WindSpeed.separateThresholds();
            gd_WindSpeed.DisplayPhysicalUnitName = "m/s";
            gd_WindSpeed.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_RadiationSum  == null) {
            gd_RadiationSum  = new GaugeDetails();
            gd_RadiationSum .ScadaMaximumValue = 100;
            gd_RadiationSum .ScadaMinimumValue = 0;
            gd_RadiationSum .GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_RadiationSum);
            gd_RadiationSum .GaugeThresholds = new ArrayList<>();
            gd_RadiationSum .separateThresholds();
            gd_RadiationSum .DisplayPhysicalUnitName = "W/m2";
            gd_RadiationSum .DimensionType_2 = DimensionType.Volume;
        }
        if (gd_RainFlow == null) {
            gd_RainFlow = new GaugeDetails();
            gd_RainFlow.ScadaMaximumValue = 100;
            gd_RainFlow.ScadaMinimumValue = 0;
            gd_RainFlow.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_RainFlow);
            gd_RainFlow.GaugeThresholds = new ArrayList<>();
            gd_RainFlow.separateThresholds();
            gd_RainFlow.DisplayPhysicalUnitName = "mm";
            gd_RainFlow.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_DailyRain   == null) {
            gd_DailyRain   = new GaugeDetails();
            gd_DailyRain.ScadaMaximumValue = 100;
            gd_DailyRain.ScadaMinimumValue = 0;
            gd_DailyRain.GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_DailyRain);
            gd_DailyRain.GaugeThresholds = new ArrayList<>();
            gd_DailyRain.separateThresholds();
            gd_DailyRain.DisplayPhysicalUnitName = "mm";
            gd_DailyRain.DimensionType_2 = DimensionType.Volume;
        }
        if (gd_VpdSum  == null) {
            gd_VpdSum  = new GaugeDetails();
            gd_VpdSum .ScadaMaximumValue = 100;
            gd_VpdSum .ScadaMinimumValue = 0;
            gd_VpdSum .GaugeName = MyApp.context.getResources().getString(R.string.NMCWeatherStationGaugeContainer_VpdSum);
            gd_VpdSum .GaugeThresholds = new ArrayList<>();
            gd_VpdSum .separateThresholds();
            gd_VpdSum .DisplayPhysicalUnitName = "mm";
            gd_VpdSum .DimensionType_2 = DimensionType.Volume;
        }


        // These copies run on every refresh, so updating the readings object and calling
        // refreshView again moves every gauge to the new values.
        gd_OutsideTemperature.LastValue = NMCWeatherStationGaugeContainerLAstValues.OutsideTemperature;
        gd_OutsideHumidity.LastValue = NMCWeatherStationGaugeContainerLAstValues.OutsideHumidity;
        gd_WindDirection.LastValue = NMCWeatherStationGaugeContainerLAstValues.WindDirection;
        gd_WindSpeed.LastValue = NMCWeatherStationGaugeContainerLAstValues.WindSpeed;
        gd_Radiation.LastValue  = NMCWeatherStationGaugeContainerLAstValues.Radiation;
        gd_RadiationSum.LastValue  = NMCWeatherStationGaugeContainerLAstValues.RadiationSum;
        gd_RainFlow.LastValue  = NMCWeatherStationGaugeContainerLAstValues.RainFlow;
        gd_DailyRain.LastValue  = NMCWeatherStationGaugeContainerLAstValues.DailyRain  ;
        gd_Vpd.LastValue  = NMCWeatherStationGaugeContainerLAstValues.Vpd;
        gd_VpdSum.LastValue  = NMCWeatherStationGaugeContainerLAstValues.VpdSum;

        // Called last, so the base refresh sees every LastValue already set.
        super.refreshView();
    }

}
