/*
 * Each constant's ordinal equals its commented code; Activity, uncommented, has ordinal 8.
 */
package com.welravo.notification;

public enum NotificationType {
        None,	//	0
        Alarm,	//	1
        Warning,	//	2
        Info,	//	3	General messgane
        Error,	//	4
        FatalError,	//	5
        StatusIndicator,	//	6
        Progress,	//	7
        Activity,

}
