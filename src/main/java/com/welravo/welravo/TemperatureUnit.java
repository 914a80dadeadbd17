/*
 * Temperature unit that Gson maps to the strings 0 and 1, labelled from a resource array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum TemperatureUnit
{
    @SerializedName("0") CELSIUS(0),
    @SerializedName("1") FAHREHEIT(1);

    private final int value;
    TemperatureUnit(int value){ this.value = value; }
    public int getValue() { return this.value; };

    @Override
    public String toString()
    {
        // The static map is filled once from entries shaped number|label; the first toString call
        // on either constant builds it for both.
        if (valueToString == null)
        {
            valueToString = new HashMap<>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.TemperatureUnit);
            for (String a : arr)
            {
                String[] a1 = a.split("[|]", 2);
                valueToString.put(Integer.valueOf(a1[0]), a1[1]);
            }
        }

        // A value missing from the resource gives null.
        return valueToString.get(this.getValue());
    }

    static private HashMap<Integer, String> valueToString = null;
}
