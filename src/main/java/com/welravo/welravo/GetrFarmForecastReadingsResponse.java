package com.welravo.welravo;

//Json for client GetrFarmForecastReadings response
public class GetrFarmForecastReadingsResponse extends OperationResponseBase {

    //Json for FarmerForecastModel
    public FarmerForecastModel Model;
}
