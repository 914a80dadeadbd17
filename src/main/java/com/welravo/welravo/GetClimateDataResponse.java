package com.welravo.welravo;

//Json for client climate data response
public class GetClimateDataResponse extends OperationResponseBase {

    //Json for ClimateData
    public ClimateData ClimateData;
}
