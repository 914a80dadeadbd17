/*
 * Lists five program trigger kinds, each carrying an integer code, with Gson names "0" to "4" so
 * that serialized codes map to constants. toString looks up a display label for the code in a
 * string-array resource, building a shared map on first use.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum NMCProgramTriggers {
    @SerializedName("0") CONSTANT(0),
    @SerializedName("1") DAILY(1),
    @SerializedName("2") CONDITION(2),
    @SerializedName("3") RAD_SUM(3),
    @SerializedName("4") VPD_SUM_DEPEND(4);

    private final int value;
    private static HashMap<Integer, String> valueToString = null;
    private NMCProgramTriggers(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    @Override
    public String toString()
    {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.NMCProgramTriggers);
            for (String s : arr) {
                // Splits only at the first '|', so "3|A|B" maps 3 to "A|B". An entry with no '|'
                // throws ArrayIndexOutOfBoundsException, and a non-numeric prefix throws
                // NumberFormatException.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        // Returns null when the resource has no entry for this code.
        return valueToString.get(getValue());
    }
}
