/*
 * Kinds of notification, each with a fixed integer code returned by getValue. Through
 * SerializedName, Gson reads and writes each constant by its code text, e.g. HardwareAlarm as "1";
 * no constant uses 2 or 7 to 9.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;

public enum NotificationClassType
{
    @SerializedName("0")
    Generic(0),

    @SerializedName("1")
    HardwareAlarm(1),

    @SerializedName("3")
    SendToSync(3),

    @SerializedName("4")
    Threshold(4),

    @SerializedName("5")
    NMCAlarm(5),

    @SerializedName("6")
    rNetAlarm(6),

    @SerializedName("10")
    IrrigationEvent(10);

    private final int value;

    NotificationClassType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
