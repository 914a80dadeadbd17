/*
 * Lists the two ways a water run is measured, by quantity and by time. Gson reads and writes each
 * one as its numeric code in string form, and toString returns text taken from the
 * WaterRunTimeMethod string-array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum WaterRunTimeMethod {
    @SerializedName("0")
    QTY_WATER(0),
    @SerializedName("1")
    TIME_WATER(1);

    private final int value;
    private WaterRunTimeMethod(int value) {
        this.value = value;
    }
    public int getValue() { return value; }


    /**
     * A lazily built cache shared by both constants and filled from MyApp.context on the first
     * toString call.
     */
    static private HashMap<Integer,String> valueToString=null;
    @Override
    public String toString(){
        if(valueToString ==null) {
            valueToString = new HashMap<>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.WaterRunTimeMethod);
            for (String s : arr) {
                // Splits each entry only at its first pipe, so the text after the code can itself
                // contain pipes.
                String[] splitResult = s.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]),splitResult[1]);
            }
        }
        return valueToString.get(getValue());
    }
}
