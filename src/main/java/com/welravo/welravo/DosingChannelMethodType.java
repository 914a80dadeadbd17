package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

/**
 * The DosingChannelMethodType enum.
 */
public enum DosingChannelMethodType
{
    /**
     * The liter per pulse.
     */
    @SerializedName("0")
    LITER_PER_PULSE (0),
    /**
     * The time cc sec.
     */
    @SerializedName ("1")
    TIME_CC_SEC (1),
    /**
     * The time liter min.
     */
    @SerializedName ("2")
    TIME_LITER_MIN (2),
    /**
     * The time liter hour.
     */
    @SerializedName ("3")
    TIME_LITER_HOUR (3);

    /**
     * Kept equal to the SerializedName string. Gson reads and writes that string, while toString
     * looks labels up by this number.
     */
    private final int value;

    DosingChannelMethodType(int value)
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

    private static HashMap<Integer, String> valueToString = null;

    @Override
    public String toString()
    {
        // Filled once from the resource array on first call, then reused by every constant.
        // Requires MyApp.context to be set.
        if (valueToString == null)
        {
            valueToString = new HashMap<Integer, String>();
            String []arr = MyApp.context.getResources().getStringArray(R.array.DosingChannelMethodType);

            for (String str : arr)
            {
                // Splits at the first '|' only. For example, "3|x|y" gives key 3 and label "x|y".
                // A non-numeric prefix makes Integer.valueOf throw.
                String []splitResult = str.split("[|]", 2);
                valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
            }
        }

        // Yields null when no array entry carries this value.
        return valueToString.get(this.getValue());
    }
}
