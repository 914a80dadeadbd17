/*
 * Maps two constants to the numeric strings "0" and "1" that Gson reads and writes. Each constant
 * gets a display label from the DrainType string array resource, which the first toString call
 * loads once into a map shared by both constants.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

//enum for get the string of drain type
public enum DrainType {
    @SerializedName("0")
    Total(0),

    @SerializedName("1")
    Sample(1);

    private final int value;
    private DrainType(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    /**
     * Keyed by getValue(); stays null until the first toString call fills it.
     */
    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.DrainType);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
