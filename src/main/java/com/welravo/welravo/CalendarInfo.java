/*
 * A Documents subtype that adds a private UID with a getter and a setter.
 */
package com.welravo.welravo;

public class CalendarInfo extends Documents {
    private String UID;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
