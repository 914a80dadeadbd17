/*
 * Maps the two agitator operation modes to the integer codes 0 and 1, which are also the JSON
 * strings "0" and "1" through SerializedName. Each mode is shown as a label from the
 * AgitatorOperationMode string array, built once on the first toString call of either constant and
 * then shared.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum AgitatorOperationMode {
    @SerializedName("0")
    PARALLEL (0),
    @SerializedName("1")
    SERIAL (1),
    ;

    private final int value;

    AgitatorOperationMode(int value) {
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
            String[] arr = MyApp.context.getResources().getStringArray(R.array.AgitatorOperationMode);
            for (String s : arr) {
                // Each entry is split at its first pipe only, so "7|a|b" gives key 7 and label
                // "a|b"; an entry without a pipe or with a non-numeric key throws.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        // Returns null when the array holds no entry for this code.
        return valueToString.get(getValue());
    }
}
