/*
 * Values for a notification's Actions field; None stands for no action.
 */
package com.welravo.welravo;

public enum NotificationAction
{
    None,

        RefreshObjectStatus,

        RefreshExplorer,
}
