/*
 * Stop, start and continue commands with codes 0 to 2, mapped from the JSON strings "0" to "2".
 * toString looks up each code's label in the ControlStartStop string array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ControlStartStop {
    @SerializedName("0")
    Stop (0),
    @SerializedName("1")
    Start (1),
    @SerializedName("2")
    Continue (2),
    ;

    private final int value;

    ControlStartStop(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString() {

        // The first call on any constant builds the shared map by splitting each entry at its
        // first pipe, so "2|x|y" maps 2 to "x|y".
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.ControlStartStop);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
