/*
 * Enum of four dosing pump kinds that Gson maps from the JSON strings "0" to "3", each constant
 * keeping that number as its value. toString reads the DosingChannelPumpType string array, whose
 * entries take the form number|label, into a static map on first use and returns the label for the
 * constant's value. The lookup needs MyApp.context to be set when it first runs.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

/**
 * The DosingChannelPumpType enum.
 */
public enum DosingChannelPumpType
{
    /**
     * The dp venturi.
     */
    @SerializedName ("0")
    DP_VENTURY (0),

    /**
     * The dp hydraulic.
     */
    @SerializedName ("1")
    DP_HYDRAULIC (1),

    /**
     * The dp electric.
     */
    @SerializedName ("2")
    DP_ELECTRIC (2),

    /**
     * The dp analog.
     */
    @SerializedName ("3")
    DP_ANALOG (3);
    private final int value;

    DosingChannelPumpType(int value)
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
     * Built lazily by the first toString call on any constant and shared by all of them
     * afterwards.
     */
    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString()
    {
        if (valueToString == null)
        {
            valueToString = new HashMap<Integer, String>();
            String []arr = MyApp.context.getResources().getStringArray(R.array.DosingChannelPumpType);

            for (String str : arr)
            {
                // Only the first '|' splits the entry, so the label part may contain further '|'
                // characters; a non-numeric prefix makes Integer.valueOf throw.
                String []splitResult = str.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }

        return valueToString.get(this.getValue());
    }
}
