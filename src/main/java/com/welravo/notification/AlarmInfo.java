/*
 * Holds one alarm: GcmBroadcastReceiver fills it from pushed JSON or from a server notification
 * record, then stores lists of it as JSON in preferences. The constructor stamps the issue time,
 * and toString joins object UID and name with a space.
 */
package com.welravo.notification;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class AlarmInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String ObjectUID;
	public String AlarmName;
	public String AlarmSummary;
	public String AlarmMeassage;
	public String AlarmID;
	public NotificationType AlarmType;
	public String AlarmIssuedTime;
	
	// this data member is not serialized
	public transient boolean newAlarm;
	
	@Override
	public String toString()
	{
		return ObjectUID + " " + AlarmName;
	}
	
	public AlarmInfo(String objectUID, String prentObjectUID, String alarmName, String alarmSummary, String alarmMeassage, String alarmID, NotificationType alarmType)
	{
		this.ObjectUID = objectUID;
		this.AlarmName = alarmName;
		this.AlarmSummary = alarmSummary;
		this.AlarmMeassage = alarmMeassage;
		this.AlarmID = alarmID;
		this.AlarmType = alarmType;
		long date = System.currentTimeMillis();
		// A short, date-only format, so the issue time holds the day in the device locale and no
		// time of day.
		DateFormat sdf = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
		this.AlarmIssuedTime = sdf.format(date);
	}
}
