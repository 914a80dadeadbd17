package com.welravo.welravo;

import java.util.ArrayList;
import java.util.Date;

//Json for client GetrNetSensorReadings response
public class GetrNetSensorReadingsResponse extends OperationResponseBase {

    //List of rNetSensorReading
    public ArrayList<rNetSensorReading> Readings;


    /**
     * Non-static inner class, so each reading is tied to an instance of the outer response.
     */
    public class rNetSensorReading {

        //The date of the reading
        public Date ReadingTime;

        //The calculated value of the reading
        public double CalculatedValue;

        //The raw data value of the reading
        public double RawData;


        /**
         * The port is kept as text, not a number.
         */
        public String Port;
    }
}
