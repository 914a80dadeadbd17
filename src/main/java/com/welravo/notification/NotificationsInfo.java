/*
 * Stored alarm list, starting empty; the messaging service inserts newest first.
 */
package com.welravo.notification;

import java.util.ArrayList;

public class NotificationsInfo {
    public ArrayList<AlarmInfo> alarms;

    public NotificationsInfo(){
        alarms = new ArrayList<>();
    }
}
