/*
 * A two-state off/on switch with codes 0 and 1, read from JSON as "0" and "1". Its toString gives
 * a label from the ControlOnOff string array, loaded once and cached in a static map.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ControlOnOff {
    @SerializedName("0")
    Off (0),
    @SerializedName("1")
    On (1),
    ;

    private final int value;
    ControlOnOff(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.ControlOnOff);
            for (String s : arr) {
                // Entries are expected as code|label, split at the first pipe; a code with no
                // entry makes toString return null.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
