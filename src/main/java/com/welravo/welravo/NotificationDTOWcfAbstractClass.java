/*
 * Base type for notification entries; the static __type field is skipped by Gson.
 */
package com.welravo.welravo;

import com.welravo.rest.service.WcfAbstractClass;

public class NotificationDTOWcfAbstractClass extends WcfAbstractClass
{
    public static NotificationDTO __type;

}
