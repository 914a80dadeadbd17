/*
 * Six influence types serialized by Gson as "0" to "5". toString reads the InfluenceType string
 * array once into a static map keyed by getValue() and returns the matching label; a missing
 * number gives null.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

//enum for get type and string of Influence
public enum InfluenceType {

    @SerializedName("0")
    RadiationEC(0),

    @SerializedName("1")
    DrainRadsum(1),


    @SerializedName("2")
    DrainMinTime (2),

    @SerializedName("3")
    ECDrainEC(3),

    @SerializedName("4")
    VPDEC(4),

    /**
     * Like the others, Gson reads and writes this constant as "5".
     */
    @SerializedName("5")
    TemperatureEC(5);

    private final int value;
    private InfluenceType(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    /**
     * Null until the first toString call.
     */
    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.InfluenceType);
            for (String s : arr) {
                // Each entry must read number, '|', label: a missing '|' throws
                // ArrayIndexOutOfBoundsException, and a non-integer number throws
                // NumberFormatException.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
