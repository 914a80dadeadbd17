package com.welravo.welravo;

//Json for EventValue
public class EventValue {

    //The date of the event
    public long Date;

    //The value of the event
    public double Value;

}
