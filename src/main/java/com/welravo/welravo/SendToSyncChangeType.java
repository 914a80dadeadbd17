/*
 * Names the kinds of change a send-to-sync notification can report.
 */
package com.welravo.welravo;

public enum SendToSyncChangeType {
    Generic,
    ObjectConfigurationChanged,
    GraphChanged,
    TextChanged,
    CalendarChanged,
    ReportChanged,
    ObjectStateChanged
}
