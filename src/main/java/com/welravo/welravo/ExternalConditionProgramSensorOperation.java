/*
 * Six comparison operations that Gson reads and writes as the strings "0" to "5". toString looks
 * up the display label by getValue() in a map that its first call builds from the matching string
 * array resource. A value with no entry returns null.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ExternalConditionProgramSensorOperation {
    @SerializedName("0")
    NOP_E(0),

    @SerializedName("1")
    LESS_E(1),

    @SerializedName("2")
    LESS_OR_EQUAL_E(2),

    @SerializedName("3")
    EQUAL_E(3),

    @SerializedName("4")
    GREATER_E(4),

    @SerializedName("5")
    GREATER_OR_EQUAL_E(5);

    private final int value;
    private ExternalConditionProgramSensorOperation(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.ExternalConditionProgramSensorOperation);
            for (String s : arr) {
                // Limit 2 splits at the first '|' only, so "3|a|b" maps 3 to "a|b"; an entry
                // without '|' throws.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }

}
