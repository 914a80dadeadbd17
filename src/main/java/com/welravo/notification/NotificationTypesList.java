/*
 * Holds a JSON array of the codes 0 to 8, one per NotificationType ordinal including Activity,
 * built in the constructor. The getter returns this same array, so changes through it persist.
 */
package com.welravo.notification;

import org.json.JSONArray;

public class NotificationTypesList {

    private JSONArray pNotificataionType;

    public NotificationTypesList () {
        pNotificataionType = new JSONArray();
        pNotificataionType.put(0);
        pNotificataionType.put(1);
        pNotificataionType.put(2);
        pNotificataionType.put(3);
        pNotificataionType.put(4);
        pNotificataionType.put(5);
        pNotificataionType.put(6);
        pNotificataionType.put(7);
        pNotificataionType.put(8);
    }

    public JSONArray getpNotificataionType() {
        return pNotificataionType;
    }
}
