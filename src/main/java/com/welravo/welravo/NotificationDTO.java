/*
 * Fields of one notification: criticality, action, class type, integer state, location UID, date,
 * text, its own key and name, and its initiator's key and name.
 */
package com.welravo.welravo;

import java.util.Date;

public class NotificationDTO extends NotificationDTOWcfAbstractClass
{
    public Criticality Criticality;

    public NotificationAction Actions;

    public NotificationClassType NotificationClassType;

    public int State;

    public String GeoLocationUID;

    public Date Date;

    public String Description;

    public String Key;

    public String Name;

    public String InitiatorKey;

    public String InitiatorName;

}
