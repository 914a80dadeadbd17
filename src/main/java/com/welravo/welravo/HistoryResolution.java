/*
 * Thirteen history resolutions that Gson reads and writes as "0" to "12", each number matching the
 * constant's position. toString builds a static map from the HistoryResolution string array once
 * and returns the label for getValue(). It returns null if the array has no entry for that value.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

//enum for get value and the string  of the Historey Resolution
public enum HistoryResolution {
    @SerializedName("0")
    HIST_RES_1MIN(0),

    @SerializedName("1")
    HIST_RES_5MIN(1),


    @SerializedName("2")
    HIST_RES_10MIN (2),

    @SerializedName("3")
    HIST_RES_15MIN(3),

    @SerializedName("4")
    HIST_RES_30MIN(4),

    @SerializedName("5")
    HIST_RES_1H(5),

    @SerializedName("6")
    HIST_RES_2H(6),

    @SerializedName("7")
    HIST_RES_3H(7),

    @SerializedName("8")
    HIST_RES_4H(8),

    @SerializedName("9")
    HIST_RES_6H(9),

    @SerializedName("10")
    HIST_RES_8H(10),

    @SerializedName("11")
    HIST_RES_12H(11),

    @SerializedName("12")
    HIST_RES_1D(12);

    private final int value;
    private HistoryResolution(int value) {
        this.value = value;
    }
    public int getValue() {
        return this.value;
    }

    /**
     * Shared by all thirteen constants; whichever constant calls toString first fills it, using
     * MyApp.context.
     */
    private static HashMap<Integer, String> valueToString = null;

    public String toString() {
        if (valueToString == null) {
            valueToString = new HashMap<Integer, String>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.HistoryResolution);
            for (String s : arr) {
                // Only the first '|' splits, so a label may itself contain '|'.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }

}
