/*
 * Stop-bit choice that Gson stores as the strings 0 to 3 and that is shown as a label from a
 * resource array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum StopBits
{
    @SerializedName("0") None(0),
    @SerializedName("1") One(1),
    @SerializedName("2") Two(2),
    @SerializedName("3") OnePointFive(3);

    private final int value;
    StopBits(int value){ this.value = value; }
    public int getValue() { return this.value; };

    @Override
    public String toString()
    {
        // Built once for all constants on first use, from resource entries shaped number|label.
        if (valueToString == null)
        {
            valueToString = new HashMap<>();
            String[] arr = MyApp.context.getResources().getStringArray(R.array.StopBits);
            for (String a : arr)
            {
                // Limit 2 splits at the first bar only, so labels may contain bars; a number with
                // no matching entry yields null.
                String[] a1 = a.split("[|]", 2);
                valueToString.put(Integer.valueOf(a1[0]), a1[1]);
            }
        }

        return valueToString.get(this.getValue());
    }

    private static HashMap<Integer, String> valueToString = null;
}
