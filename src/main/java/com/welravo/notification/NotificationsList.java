/*
 * Response shape: raw data, status text, numeric status and notification list.
 */
package com.welravo.notification;

import com.welravo.welravo.NotificationDTO;

import java.util.ArrayList;

public class NotificationsList{
    public String Data;
    public String Status;
    public int ResponseStatus;

    public ArrayList<NotificationDTO> Notifications;
}
