/*
 * Enum that Gson maps from the JSON strings "0", "1" and "2", each constant carrying the same
 * number as its value. toString looks up a display label in a string array resource whose entries
 * have the form number|label. The number-to-label map is static: the first toString call on any
 * constant builds it, and all three constants then share it.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

/**
 * The DosingByQtyMethod enum.
 */
public enum DosingByQtyMethod
{

    /**
     * The none.
     */
    @SerializedName("0")
    None (0),

    /**
     * The bulk.
     */
    @SerializedName("1")
    BULK (1),

    /**
     * The spread out.
     */
    @SerializedName("2")
    SPREAD_OUT (2);

    private final int value;

    DosingByQtyMethod(int value)
    {
        this.value = value;
    }

    /**
     * Returns the value of state.
     *
     * @return the value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Null until the first toString call, then filled once from the resource and reused.
     */
    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString()
    {
        if (valueToString == null)
        {
            valueToString = new HashMap<Integer, String>();
            String []arr = MyApp.context.getResources().getStringArray(R.array.DosingByQtyMethod);

            for (String str : arr)
            {
                // A split limit of 2 cuts only at the first '|', so a label may itself contain
                // '|'; a value with no resource entry makes toString return null.
                String []splitResult = str.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }

        return valueToString.get(this.getValue());
    }

}
