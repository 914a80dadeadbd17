/*
 * Turns each FCM data message into a stored alarm and a single system notification. The data map's
 * string form is parsed with the project's Gson into Message. Its AlarmInfo is put first in the
 * alarm list kept in preferences through GcmBroadcastReceiver, and a newAlarms broadcast is sent.
 * The notification then sums up the whole stored list under one fixed ID, with the user name as
 * subtext, and a tap opens SplashActivity.
 */
package com.welravo.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.UserPreferences;
import com.welravo.activitys.SplashActivity;
import com.welravo.rest.service.ServicesUtilty;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private NotificationManager mNotificationManager;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("FCM", "FCM");
        if(remoteMessage.getData() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getData().toString());
            // Passes the Map.toString output, shaped like {key=value, ...}, not a JSON encoding of
            // the map.
            sendNotification(remoteMessage.getData().toString());
        }
    }

    private void sendNotification(String msg) {
        if(msg!=null) {
            Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
            Message message = gson.fromJson(msg, Message.class);
            // A payload without the Message field yields null here, and then nothing is stored or
            // shown.
            AlarmInfo alarmInfo = message.getAlarmInfo();
            if (alarmInfo != null) {
                NotificationsInfo newNotificationsInfoDB = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(getApplicationContext());
                if (alarmInfo != null) {
                    // Newest first: index 0 drives both the single-alarm view and the shared-type
                    // check below.
                    newNotificationsInfoDB.alarms.add(0, alarmInfo);
                }
                // Saved before the notification is built, so the stored list already includes this
                // alarm.
                GcmBroadcastReceiver.setNewNotificationsInfoToPref(getApplicationContext(), newNotificationsInfoDB);

                mNotificationManager = (NotificationManager)
                        getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext());
                Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent resultPendingIntent;
                // Tapping opens SplashActivity, whether the app is active or not.
                if (!MyApp.isActive)
                    resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                else
                    resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);

                // Tells any running receiver for this action that the stored alarm list changed.
                Intent notificationIntent2 = new Intent("com.welravo.welravo.newAlarms");
                getApplicationContext().sendBroadcast(notificationIntent2);
                String user = new UserPreferences(getApplicationContext()).getUserName();
                mBuilder.setSmallIcon(R.drawable.ic_stat_icon_notification);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_launcher));
                if (newNotificationsInfoDB.alarms.size() > 1) {
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    // The title names a type only when every stored alarm shares it, and None
                    // counts as no type. Example: Alarm, Alarm gives "2 New Alarm Alarms"; Alarm,
                    // Warning resets it to null and gives "2 New Alarms".
                    NotificationType alarmType = newNotificationsInfoDB.alarms.get(0).AlarmType;
                    if (alarmType == NotificationType.None)
                        alarmType = null;
                    for (AlarmInfo alarmInfo1 : newNotificationsInfoDB.alarms) {
                        if (alarmInfo1.AlarmType != alarmType)
                            alarmType = null;
                        // Each stored alarm becomes one inbox line: name in bold, then summary.
                        inboxStyle.addLine(getFormattedString(alarmInfo1.AlarmName, alarmInfo1.AlarmSummary));
                        inboxStyle.setSummaryText(user);
                    }
                    mBuilder.setStyle(inboxStyle);
                    if (alarmType != null)
                        mBuilder.setContentTitle("" + newNotificationsInfoDB.alarms.size() + " New " + alarmType.toString() + " Alarms");
                    else
                        mBuilder.setContentTitle("" + newNotificationsInfoDB.alarms.size() + " New Alarms");
                } else if (newNotificationsInfoDB.alarms.size() == 1) {
                    // With one alarm: name as title, summary as text, full message in the expanded
                    // view.
                    AlarmInfo alarmInfo1 = newNotificationsInfoDB.alarms.get(0);
                    mBuilder.setContentTitle(alarmInfo1.AlarmName);
                    mBuilder.setContentText(alarmInfo1.AlarmSummary);
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(alarmInfo1.AlarmMeassage));

                }
                mBuilder.setSubText(user);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mBuilder.setSound(alarmSound);
                mBuilder.setAutoCancel(true);
                // Fixed ID, so each push replaces the earlier notification instead of adding
                // another.
                mNotificationManager.notify(GcmBroadcastReceiver.NOTIFICATION_ID, mBuilder.build());
            }
        }
    }

    /**
     * Renders HTML into a span: an empty styled div, the name in bold, then a space and the
     * message. A null name leaves just the message, and a null message leaves only the name part.
     */
    private SpannableString getFormattedString(String contact, String lastMessage){
        String boldContact= "";
        if (contact != null)
        {
            boldContact = "<div stile='with:100px;height:100px;background: #fff url(data:image/gif;base64,R0lGODlhBgASALMAAOfn5+rq6uvr6+zs7O7u7vHx8fPz8/b29vj4+P39/f///wAAAAAAAAAAAAAAAAAAACwAAAAABgASAAAIMAAVCBxIsKDBgwgTDkzAsKGAhxARSJx4oKJFAxgzFtjIkYDHjwNCigxAsiSAkygDAgA7) repeat-x bottom;'></div><b>" + contact + "</b>";
            }
        return lastMessage == null ? new SpannableString(Html.fromHtml(boldContact)) :
                new SpannableString(Html.fromHtml(boldContact + " " + lastMessage));
    }
}
