/*
 * Lists six water-quality levels from None to Very_High. Gson reads and writes each level as its
 * numeric code in string form, and toString returns display text taken from the WaterQuality
 * string-array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum WaterQuality {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Very_Low(1),
    @SerializedName("2")
    Low(2),
    @SerializedName("3")
    Medium(3),
    @SerializedName("4")
    High(4),
    @SerializedName("5")
    Very_High(5);

    private final int value;
    private WaterQuality(int value) {
        this.value = value;
    }
    public int getValue() { return value; }


    /**
     * A static cache shared by every constant, filled on the first toString call through
     * MyApp.context.
     */
    static private HashMap<Integer,String> valueToString=null;
    @Override
    public String toString(){
        if(valueToString ==null) {
            valueToString = new HashMap<>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.WaterQuality);
            for (String s : arr) {
                // Each resource entry has the form "code|text". The limit of 2 splits only at the
                // first pipe, so "3|a|b" maps 3 to "a|b". An entry with no pipe throws
                // ArrayIndexOutOfBoundsException.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]),splitResult[1]);
            }
        }
        // Returns null when the resource has no entry for this constant's code.
        return valueToString.get(getValue());
    }
}
