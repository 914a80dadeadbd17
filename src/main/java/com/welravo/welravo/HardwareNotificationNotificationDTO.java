/*
 * Notification subtype that adds no fields to NotificationDTO.
 */
package com.welravo.welravo;

public class HardwareNotificationNotificationDTO extends NotificationDTO {
}
