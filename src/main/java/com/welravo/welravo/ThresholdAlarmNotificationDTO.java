/*
 * Notification type that adds no fields to NotificationDTO.
 */
package com.welravo.welravo;

public class ThresholdAlarmNotificationDTO extends NotificationDTO
{
}
