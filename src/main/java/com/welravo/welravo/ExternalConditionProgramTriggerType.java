/*
 * Three trigger types that Gson reads and writes as "0", "1" and "2", with display labels from the
 * matching string array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

//enum for get the string of Trigger type
public enum ExternalConditionProgramTriggerType {
    @SerializedName("0")
    ONE_SHOOT(0),

    @SerializedName("1")
    MULTI_SHOOT(1),

    @SerializedName("2")
    ONLY_IF_ON(2);

    private final int value;
    private ExternalConditionProgramTriggerType(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        // The map is static, so it is built once through MyApp.context and then shared by all
        // constants; each resource entry must be an integer, a '|', then the label.
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.ExternalConditionProgramTriggerType);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
