/*
 * No, yes and none choices, coded 0, 1 and 2 and matched to the JSON strings "0" to "2". toString
 * shows the matching label from the ControlYesNo string array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ControlYesNo {
    @SerializedName("0")
    No (0),
    @SerializedName("1")
    Yes (1),
    @SerializedName("2")
    None (2),
    ;

    private final int value;
    ControlYesNo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString() {
        // Built on the first toString call and shared by all three constants; a code absent from
        // the array gives null.
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.ControlYesNo);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
