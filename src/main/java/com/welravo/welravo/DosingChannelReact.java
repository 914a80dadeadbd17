/*
 * Enum of four dosing channel reactions, matched by Gson against the JSON strings "0" to "3" and
 * holding the same number as value. Its display text comes from the DosingChannelReact string
 * array resource, where each entry reads number|label; the first toString call parses the whole
 * array into a static map that every constant then reuses. A value with no entry yields null.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

/**
 * The DosingChannelReact enum.
 */
public enum DosingChannelReact
{
    /**
     * The ec react.
     */
    @SerializedName("0")
    EC_REACT(0),
    /**
     * The ph react.
     */
    @SerializedName("1")
    PH_REACT(1),
    /**
     * The passive react.
     */
    @SerializedName("2")
    PASSIVE_REACT(2),
    /**
     * The ho react.
     */
    @SerializedName("3")
    HO_REACT(3);


    private final int value;

    DosingChannelReact(int value)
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
     * Stays null until the first toString call fills it from the resource.
     */
    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString()
    {
        if (valueToString == null)
        {
            valueToString = new HashMap<Integer, String>();
            String []arr = MyApp.context.getResources().getStringArray(R.array.DosingChannelReact);

            for (String str : arr)
            {
                // A limit of 2 keeps any later '|' inside the label; the number before the first
                // '|' becomes the map key.
                String []splitResult = str.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }

        return valueToString.get(this.getValue());
    }
}
