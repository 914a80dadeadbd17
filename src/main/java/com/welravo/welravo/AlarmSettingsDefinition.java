/*
 * Lists ten alarm definitions with codes 1 to 10, read from JSON as the strings "1" to "10".
 * toString turns each definition into a label from the AlarmSettingsDefinition string array. Codes
 * start at 1, not 0, so the resource entries must be keyed from 1 to match.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum AlarmSettingsDefinition {
    @SerializedName("1")
    HighFlow (1),
    @SerializedName("2")
    LowFlow (2),
    @SerializedName("3")
    NoFlow (3),
    @SerializedName("4")
    DChLeak (4),
    @SerializedName("5")
    DChFault (5),
    @SerializedName("6")
    ExtPause (6),
    @SerializedName("7")
    DBoosProt (7),
    @SerializedName("8")
    LowPressure (8),
    @SerializedName("9")
    RUError (9),
    @SerializedName("10")
    HostError (10),
    ;

    private final int value;

    AlarmSettingsDefinition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString() {
        // The map is built from resources on the first call and then kept for the life of the
        // class, shared by all ten constants.
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.AlarmSettingsDefinition);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        // Yields null if no entry carries this code.
        return valueToString.get(getValue());
    }
}
