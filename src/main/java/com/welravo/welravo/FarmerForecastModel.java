package com.welravo.welravo;

import java.util.List;

//Json for FarmerForecast
public class FarmerForecastModel {


    //List of irrigation events
    public List<EventValue> IrrigationEvents;


    //List of farmer forecast events
    public List<EventValue> FarmerForecast;

}
