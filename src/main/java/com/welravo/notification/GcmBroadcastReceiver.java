/*
 * Keeps alarms in the NOTIFICATION_DB preferences as Gson JSON under two keys, one for unseen
 * (new) alarms and one for seen (old) ones, and shows the unseen ones as one system notification.
 * sendNotification parses an intent's Message extra into an AlarmInfo, puts it at the front of the
 * unseen list, saves the list, and rebuilds the notification under NOTIFICATION_ID from that whole
 * list. clearNewNotifications moves the unseen alarms to the front of the seen list, empties the
 * unseen key and cancels the notification. The same file also keeps each user's raw server
 * notification list under the user name, which getAlarmInfo turns into AlarmInfo objects.
 */
package com.welravo.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.SpannableString;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welravo.R;
import com.welravo.UserPreferences;
import com.welravo.welravo.NotificationDTO;
import com.welravo.rest.service.ServicesUtilty;

public class GcmBroadcastReceiver extends BroadcastReceiver
{
	public static final String ALARM_INFO = "ALARM_INFO";
	/**
	 * Name of the preference file that every static helper here reads and writes; the two keys
	 * below and the per-user lists all live in it.
	 */
	public static final String NOTIFICATION_DB = "NOTIFICATION_DB";
	/**
	 * Key for the JSON of alarms already seen; clearNewNotifications adds to it and overwrites it.
	 */
	public static final String OLD_NOTIFICATION_INFO = "OLD_NOTIFICATION_INFO";
	/**
	 * Key for the JSON of unseen alarms, newest first; after clearNewNotifications it holds the
	 * text null, which both readers treat as an empty list.
	 */
	public static final String NEW_NOTIFICATION_INFO = "NEW_NOTIFICATION_INFO";

	// Token
	static final String TAG = "TOKEN";

	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	/**
	 * Set only by onReceive and read by sendNotification, so sendNotification needs onReceive to
	 * have run on the same instance first.
	 */
	Context ctx;

	/**
	 * One id shared by notify and cancel, so each new alarm replaces the shown notification
	 * instead of adding another.
	 */
	public static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		ctx = context;
	}

	static public void clearNotification(Context context)
	{
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Removes the one alarm notification that sendNotification keeps replacing.
		mNotificationManager.cancel(NOTIFICATION_ID);
	}

	private void sendNotification(String msg, Intent bundleIntent)
	{
		// Reads the extra from the intent rather than from msg; with no Message extra nothing is
		// stored or shown.
		String notificationString = bundleIntent.getExtras().getString("Message");
		if (notificationString != null)
		{
			// The pushed payload is parsed with the ServicesUtilty Gson, while the stored lists
			// below are written and read with a default Gson.
			Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
			AlarmInfo alarmInfo = gson.fromJson(notificationString, AlarmInfo.class);
			if (alarmInfo != null)
			{
				NotificationsInfo newNotificationsInfoDB = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(ctx);
				// Index 0 keeps the newest alarm first, so the inbox lines below run from newest
				// to oldest.
				if (alarmInfo != null) newNotificationsInfoDB.alarms.add(0, alarmInfo);
				// The list is saved before the notification is built, so the stored unseen list
				// already includes this alarm when the newAlarms broadcast goes out.
				GcmBroadcastReceiver.setNewNotificationsInfoToPref(ctx, newNotificationsInfoDB);

				mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
				Intent notificationIntent = new Intent("com.welravo.notification.showAlarmsReceiver");
				// Tapping the notification sends the showAlarmsReceiver broadcast;
				// FLAG_UPDATE_CURRENT lets this call reuse the pending intent with request code 0.
				PendingIntent resultPendingIntent = PendingIntent.getBroadcast(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(resultPendingIntent);
				Intent notificationIntent2 = new Intent("com.welravo.welravo.newAlarms");
				ctx.sendBroadcast(notificationIntent2);

				UserPreferences userPreferences = new UserPreferences(ctx);
				String user = userPreferences.getUserName();

				mBuilder.setSmallIcon(R.drawable.ic_stat_icon_notification);
				mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
						R.drawable.ic_launcher));
				// Two or more unseen alarms get an inbox list with one line per alarm; a single
				// alarm gets its own title and text instead.
				if (newNotificationsInfoDB.alarms.size() > 1)
				{
					NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
					// common alarm type of all new alarms, or null when they differ
					NotificationType t = newNotificationsInfoDB.alarms.get(0).AlarmType;
					// None counts as having no type, so a list led by a None alarm gets the
					// generic title.
					if (t == NotificationType.None) t = null;
					for (AlarmInfo alarm : newNotificationsInfoDB.alarms)
					{
						if (alarm.AlarmType != t)
							t = null;

						inboxStyle.addLine(getFormattedString(alarm.AlarmName, alarm.AlarmSummary));
						inboxStyle.setSummaryText(user);
					}
					mBuilder.setStyle(inboxStyle);
					// Example: types Activity, Activity give "2 New Activity Alarms"; Activity,
					// None give "2 New Alarms".
					if (t != null)
						mBuilder.setContentTitle(newNotificationsInfoDB.alarms.size() + " New " + t.toString() + " Alarms");
					else
						mBuilder.setContentTitle(newNotificationsInfoDB.alarms.size() + " New Alarms");
				}
				else if (newNotificationsInfoDB.alarms.size() == 1)
				{
					AlarmInfo alarm = newNotificationsInfoDB.alarms.get(0);
					mBuilder.setContentTitle(alarm.AlarmName);
					mBuilder.setContentText(alarm.AlarmSummary);
					// The expanded view shows the full message, while the collapsed text shows the
					// summary.
					mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(alarm.AlarmMeassage));
				}
				mBuilder.setSubText(user);
				Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				mBuilder.setSound(soundUri);
				mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

			}
		}
	}

	/**
	 * Builds HTML with the sender in bold followed by the message, and turns it into styled text
	 * with Html.fromHtml. When sender is null no markup is added; when message is null the line is
	 * the sender markup alone.
	 */
	private SpannableString getFormattedString(String sender, String message)
	{
		String bookMarkShort = "";
		if (sender != null)
			bookMarkShort += "<div stile='with:100px;height:100px;background: #fff url(data:image/gif;base64,R0lGODlhBgASALMAAOfn5+rq6uvr6+zs7O7u7vHx8fPz8/b29vj4+P39/f///wAAAAAAAAAAAAAAAAAAACwAAAAABgASAAAIMAAVCBxIsKDBgwgTDkzAsKGAhxARSJx4oKJFAxgzFtjIkYDHjwNCigxAsiSAkygDAgA7) repeat-x bottom;'></div><b>" + sender + "</b>";

		SpannableString res2 = null;
		SpannableString res1 = new SpannableString(Html.fromHtml(bookMarkShort));
		if (message == null)
		{
			res2 = res1;
		}
		else
			res2 = new SpannableString(Html.fromHtml(bookMarkShort + " " + message));

		return res2;
	}

	// Get Old Notifications from DB
	public static NotificationsInfo getOldNotificationsInfoFromPref(Context context)
	{
		// A missing key yields an empty NotificationsInfo instead of parsing an empty string.
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();

		SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		// here is the json
		String oldNotificationsInfoStr = prefs.getString(OLD_NOTIFICATION_INFO, "");
		NotificationsInfo oldNotificationsInfo;
		if (oldNotificationsInfoStr.equals(""))
			oldNotificationsInfo = new NotificationsInfo();
		else
		{
			oldNotificationsInfo = gson.fromJson(oldNotificationsInfoStr, NotificationsInfo.class);
		}
		return oldNotificationsInfo;
	}

	/**
	 * Stores the server's raw notification JSON with the user name as key; getNotificationsList
	 * reads it back.
	 */
	public static void setNotifications(Context context, String userName, String notificationsList)
	{
		SharedPreferences notificationsDB = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = notificationsDB.edit();
		editor.putString(userName, notificationsList);
		editor.commit();
	}

	public static NotificationsList getNotificationsList(Context context, String userName)
	{
		SharedPreferences notificationsDB = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		String notificationString = notificationsDB.getString(userName, "");
		Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
		// For a user with no entry the text is empty and Gson returns null, which getAlarmInfo
		// checks for.
		NotificationsList notificationsList = gson.fromJson(notificationString, NotificationsList.class);
		return notificationsList;
	}

	public static NotificationsInfo getAlarmInfo(Context context, String userName)
	{
		NotificationsList notificationsList = getNotificationsList(context, userName);
		NotificationsInfo notificationsInfo = new NotificationsInfo();
		// none yet when the server's list has not arrived
		if (notificationsList != null && notificationsList.Notifications != null)
		for (NotificationDTO notification : notificationsList.Notifications)
		{
			// Each server record becomes an Activity alarm: the location UID is used as object UID
			// and the description as both summary and message. The issue time is the date of this
			// call, not of the original notification.
			AlarmInfo alarmInfo = new AlarmInfo(notification.GeoLocationUID, notification.GeoLocationUID, notification.Name, notification.Description, notification.Description, notification.Key,
					NotificationType.Activity);
			notificationsInfo.alarms.add(alarmInfo);
		}

		return notificationsInfo;
	}

	// Set Old Notifications to DB
	public static void setOldNotificationsInfoToPref(Context context, NotificationsInfo notificationsInfo)
	{
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		SharedPreferences notificationsDB = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = notificationsDB.edit();
		// Overwrites the whole seen list; callers pass the full list, not only additions.
		String objectString = gson.toJson(notificationsInfo);

		editor.putString(OLD_NOTIFICATION_INFO, objectString);
		editor.commit();
	}

	// Get New Notifications from DB
	public static NotificationsInfo getNewNotificationsInfoFromPref(Context context)
	{
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();

		SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		// here is the json
		String oldNotificationsInfoStr = prefs.getString(NEW_NOTIFICATION_INFO, "");
		NotificationsInfo oldNotificationsInfo;
		// Also treats the text null, written by clearNewNotifications, as empty; Gson would return
		// null for it.
		if (oldNotificationsInfoStr.equals("") || oldNotificationsInfoStr.equals("null"))
			oldNotificationsInfo = new NotificationsInfo();
		else
		{
			oldNotificationsInfo = gson.fromJson(oldNotificationsInfoStr, NotificationsInfo.class);
		}
		return oldNotificationsInfo;
	}

	// Get all Notifications from DB
	public static NotificationsInfo getAllNotificationsInfoFromPref(Context context)
	{
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();

		SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);

		NotificationsInfo oldNotificationsInfo;

		// here is the old json
		String oldNotificationsInfoStr = prefs.getString(OLD_NOTIFICATION_INFO, "");
		// Seen alarms come first, then unseen ones: old [A], new [B] gives [A, B], unlike
		// clearNewNotifications, which puts B before A.
		NotificationsInfo alldNotificationsInfo = new NotificationsInfo();
		if (!oldNotificationsInfoStr.equals(""))
		{
			oldNotificationsInfo = gson.fromJson(oldNotificationsInfoStr, NotificationsInfo.class);
			alldNotificationsInfo.alarms.addAll(oldNotificationsInfo.alarms);
		}

		// here is the new json
		oldNotificationsInfoStr = prefs.getString(NEW_NOTIFICATION_INFO, "");
		if (!oldNotificationsInfoStr.equals("") && !oldNotificationsInfoStr.equals("null"))
		{
			oldNotificationsInfo = gson.fromJson(oldNotificationsInfoStr, NotificationsInfo.class);
			alldNotificationsInfo.alarms.addAll(oldNotificationsInfo.alarms);
		}
		return alldNotificationsInfo;
	}

	public static void clearNewNotifications(Context context)
	{
		// the new alarms are seen now: they join the old ones, newest first
		NotificationsInfo seen = getOldNotificationsInfoFromPref(context);
		// The unseen list has to be read before the key is overwritten below, or those alarms
		// would be lost.
		seen.alarms.addAll(0, getNewNotificationsInfoFromPref(context).alarms);
		setOldNotificationsInfoToPref(context, seen);
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		SharedPreferences notificationsDB = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = notificationsDB.edit();
		// toJson(null) yields the text null, which the two readers of the unseen key treat as an
		// empty list.
		String objectString = gson.toJson(null);
		editor.putString(NEW_NOTIFICATION_INFO, objectString);
		editor.commit();
		clearNotification(context);
	}

	// Set New Notifications to DB
	public static void setNewNotificationsInfoToPref(Context context, NotificationsInfo notificationsInfo)
	{
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		SharedPreferences notificationsDB = context.getSharedPreferences(NOTIFICATION_DB, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = notificationsDB.edit();
		// Overwrites the whole unseen list; sendNotification reads it, adds to it, then writes it
		// back through here.
		String objectString = gson.toJson(notificationsInfo);
		editor.putString(NEW_NOTIFICATION_INFO, objectString);
		editor.commit();
	}
}
