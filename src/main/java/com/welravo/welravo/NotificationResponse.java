package com.welravo.welravo;

import java.util.List;

/**
 * Reply with a bad-session flag and notifications typed by their base class.
 */
public class NotificationResponse extends OperationResponseBase
{
    public boolean BadSession;

    public List<NotificationDTOWcfAbstractClass> Notifications;

}
