package com.welravo.welravo;

//Json for client GetSoilChemicalProperties response
public class GetSoilChemicalPropertiesResponse extends OperationResponseBase {

    //Json for SoilChemicalData
    public SoilChemicalData SoilChemicalData;
}
