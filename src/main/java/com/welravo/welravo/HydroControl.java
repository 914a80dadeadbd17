package com.welravo.welravo;

//Json for HydroControl
public class HydroControl extends BaseDataObject {


    //The Hydro
    private BaseDataObject Hydro;


    //the voltage
    private String OperationVoltage;

}
