/*
 * Two-constant enum mapped by Gson from the JSON strings "0" and "1", with each constant storing
 * that number as its value. On the first toString call, the DosingStationPumpType string array
 * resource, written as number|label entries, is parsed into a static map shared by both constants;
 * later calls only look up the constant's value there.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

/**
 * The DosingStationPumpType enum.
 */
public enum DosingStationPumpType
{

    /**
     * The pump only.
     */
    @SerializedName("0")
    PumpOnly (0),

    /**
     * The pump part of station.
     */
    @SerializedName("1")
    PumpPartOfStation (1);


    private final int value;

    DosingStationPumpType(int value)
    {
        this.value = value;
    }

    /**
     * Returns the value of state.
     *
     * @return the value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Filled once, on first use, and reused for both constants.
     */
    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString()
    {
        if (valueToString == null)
        {
            valueToString = new HashMap<Integer, String>();
            String []arr = MyApp.context.getResources().getStringArray(R.array.DosingStationPumpType);

            for (String str : arr)
            {
                // Splitting at the first '|' only keeps the rest of the entry intact as the label.
                String []splitResult = str.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }

        return valueToString.get(this.getValue());
    }

}
