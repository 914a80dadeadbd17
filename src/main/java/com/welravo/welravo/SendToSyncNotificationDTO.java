/*
 * Notification carrying a change kind, a change action and the affected entity's key.
 */
package com.welravo.welravo;

public class SendToSyncNotificationDTO extends NotificationDTO {
    public SendToSyncChangeType ChangeType;
    public SendToSyncChangeAction ChangeAction;
    public String EntityKey;
}
