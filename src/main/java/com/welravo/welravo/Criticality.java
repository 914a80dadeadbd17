/*
 * Four criticality levels mapped to the JSON codes 3 down to 0.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;

public enum Criticality {
    /**
     * Declared highest first, so ordinal order runs opposite to getValue: Critical has ordinal 0
     * but value 3, and compareTo ranks it before Low.
     */
    @SerializedName("3")
    Critical (3),
    @SerializedName("2")
    Important (2),
    @SerializedName("1")
    Normal (1),
    @SerializedName("0")
    Low (0),
    ;

    private final int value;

    Criticality(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
