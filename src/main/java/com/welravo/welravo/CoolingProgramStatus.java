/*
 * Two cooling priorities, temperature (0) and humidity (1), decoded from the JSON strings "0" and
 * "1". toString returns a label from the CoolingProgramStatus string array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum CoolingProgramStatus {
    @SerializedName("0")
    TEMP_PRIORITY (0),
    @SerializedName("1")
    HUM_PRIORITY (1),
    ;

    private final int value;

    CoolingProgramStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString() {
        // Filled once from resources, after which every constant reads the same map; an entry
        // lacking a pipe or a numeric code throws.
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.CoolingProgramStatus);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
