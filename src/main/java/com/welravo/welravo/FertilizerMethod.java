/*
 * Four fertilizer methods that Gson reads and writes as "0" to "3". On first use, toString loads
 * the FertilizerMethod string array into a static map and returns the label whose number matches
 * getValue().
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

//enum for get the string of fertalize method
public enum FertilizerMethod {

    @SerializedName("0")
    FERT_PRP_QTY(0),

    @SerializedName("1")
    FERT_PRP_TIME(1),

    @SerializedName("2")
    FERT_TIME(2),

    @SerializedName("3")
    FERT_QTY(3);

    private final int value;
    private FertilizerMethod(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.FertilizerMethod);
            for (String s : arr) {
                String[] splitResult = s.split("[|]", 2);
                // Integer.valueOf throws NumberFormatException unless the part before the first
                // '|' is an integer; a repeated number keeps the later label.
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }

}
