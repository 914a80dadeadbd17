/*
 * Extends NotificationDTO with an integer alarm code, an integer attribute and a unit's IPv6
 * address stored as text.
 */
package com.welravo.welravo;

public class rNetAlarmNotificationDTO extends NotificationDTO {
    public int AlarmCode;
    public int Attribute;
    public String UnitIpv6;
}
