package com.welravo.welravo;

//Json for Settings of Filter Station
public class FilterStationSettings {

    /**
     * An int, so it is 0 whenever it is never set.
     */
    public int NumberOfFilters;


}
