/*
 * Irrigation event states with no @SerializedName, so Gson's default uses the constant names.
 */
package com.welravo.welravo;

public enum IrrigationEventStatusType {
        None,
        Started,
        Finished,
        InProgress,
        History
}
