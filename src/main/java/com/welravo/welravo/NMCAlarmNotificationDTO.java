/*
 * Adds an alarm code, attribute, threshold number and value text to NotificationDTO.
 */
package com.welravo.welravo;

public class NMCAlarmNotificationDTO extends NotificationDTO {

    public int AlarmCode;
    public int Attribute;
    public int ThresholdNumber;
    public String ValueString;

}
