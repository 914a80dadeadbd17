/*
 * Notification states, each with an integer code that Gson reads and writes as text through
 * SerializedName. Every code except None is a distinct power of two. Several states can therefore
 * share one int as bits, e.g. Read plus Active gives 1 + 8 = 9.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;

public enum NotificationStates
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Read(1),

    @SerializedName("2")
    Acknowledged(2),

    @SerializedName("4")
    Finished(4),

    @SerializedName("8")
    Active(8),

    @SerializedName("16")
    Hidden(16),

    @SerializedName("32")
    Notified(32),

    @SerializedName("64")
    InProgress(64),

    @SerializedName("128")
    History(128);

    private final int value;

    NotificationStates(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
