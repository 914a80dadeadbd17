/*
 * Checks how alarms reach the user, both from the farm server's list fetched after log-in and from
 * pushes fed straight into MyFirebaseMessagingService. The tests cover the order of the list,
 * deletion, the alert shown when there is nothing to list, the dialog form on a large screen, the
 * posted status-bar notification and the grouped summary. State is shared through
 * GcmBroadcastReceiver's stored lists (per user, plus new and old alarms kept in preferences) and
 * through the shadow NotificationManager. Most tests must first wait for the server's list, so a
 * push or a menu tap never runs ahead of the fetch.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.welravo.activitys.NotificationsAactivity;
import com.welravo.activitys.SplashActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.fragments.NotificationsFragment;
import com.welravo.notification.AlarmInfo;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationJobsTest extends AppTestBase {

    /** Plays the push service: delivers one alarm message to the app's messaging service. */
    private static void push(String id, String name, String type) {
        // The alarm is a JSON string under the "Message" extra, with its keys spelled exactly as
        // they stand; the name goes into both AlarmName and the message text, so push("push-1",
        // "Tank low", "Warning") gives AlarmMeassage "Tank low at Valve 1". The AlarmName is what
        // names() reads back later.
        Intent message = new Intent().putExtra(FirebaseMessagingService.EXTRA_FROM, "farm").putExtra("Message",
                "{\"ObjectUID\":\"valve-1\",\"AlarmName\":\"" + name + "\",\"AlarmSummary\":\"Valve 1\","
                        + "\"AlarmMeassage\":\"" + name + " at Valve 1\",\"AlarmID\":\"" + id + "\",\"AlarmType\":\"" + type + "\"}");
        // create() followed by startCommand(0, 1) hands the intent to the service's
        // onStartCommand, with flags 0 and start id 1, on the test thread.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static ShadowNotificationManager notifications() {
        // The shadow lets the tests read posted notifications by id and count them.
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static TreeTabsActivity startWithServerList(String user, String password) throws Exception {
        TreeTabsActivity tree = startLoggedIn(user, password);
        // Logging in alone does not mean the server's alarms are stored yet. Waiting until the
        // user's stored list exists means that a later push or list check sees them in place.
        waitFor("the server's notifications", () -> GcmBroadcastReceiver.getNotificationsList(context(), user) != null);
        return tree;
    }

    /** Opens the list from the tree's menu and gives the alarm names it shows. */
    private static ListView openList(TreeTabsActivity tree) throws Exception {
        // On a normal screen the menu item opens the list as a separate NotificationsAactivity.
        // nextActivity builds it, so every call gives a freshly loaded list.
        shadowOf(tree).clickMenuItem(R.id.menuItem_notifications);
        Activity list = nextActivity(NotificationsAactivity.class);
        return (ListView) list.findViewById(R.id.docList);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // Items are read in adapter order, so the assertions below check the order shown on screen
        // as well as the content.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((AlarmInfo) list.getAdapter().getItem(i)).AlarmName);
        return names;
    }

    private static AlertDialog alertTitled(String title) throws Exception {
        // The latest dialog alone is not enough, because an earlier alert may still be the latest
        // one; the title has to match as well. String.valueOf turns a null title into "null",
        // which keeps the wait going rather than throwing.
        waitFor("the alert " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theListShowsTheServersAndThePushedAlarmsOnceEachNewestFirst() throws Exception {
        TreeTabsActivity tree = startWithServerList("grower", "grower1");
        push("push-1", "Tank low", "Warning");
        // The pushed "Tank low" is newer than the server's "Low pressure", so it comes first.
        // Opening the list a second time checks that the push is still not shown twice.
        assertEquals(Arrays.asList("Tank low", "Low pressure"), names(openList(tree)));
        ListView list = openList(tree);
        assertEquals(Arrays.asList("Tank low", "Low pressure"), names(list));

        // getView builds a new row for position 0. Clicking its delete view removes that alarm
        // from the open list at once, and the reopened list confirms the deletion persisted.
        list.getAdapter().getView(0, null, list).findViewById(R.id.alarmDelete).performClick();
        assertEquals(Arrays.asList("Low pressure"), names(list));
        list = openList(tree);
        assertEquals(Arrays.asList("Low pressure"), names(list));
        // Deleting the last remaining alarm leaves the list empty before a new server alarm is
        // raised.
        list.getAdapter().getView(0, null, list).findViewById(R.id.alarmDelete).performClick();

        // The admin posts a reading of 12.5 for du-sm-20, which the test expects to raise "Low
        // moisture". Refreshing loc-north then fetches the server's list again.
        call("InputData", "admin", "admin1", null, "{\"DataUnitId\":\"du-sm-20\",\"Value\":\"12.5\"}");
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-north"));
        // The stored list holds 2 alarms, but only "Low moisture" is shown: the deleted "Low
        // pressure" stays hidden even though the server still sends it.
        waitFor("the new alarm", () -> GcmBroadcastReceiver.getNotificationsList(context(), "grower").Notifications.size() == 2);
        assertEquals(Arrays.asList("Low moisture"), names(openList(tree)));
    }

    // Where the location has no alarms
    @Test
    public void withNothingToListTheAlertShowsAndAPushedAlarmIsListedAlone() throws Exception {
        TreeTabsActivity tree = startWithServerList("viewer", "viewer1");
        // loc-south has no alarms, so switching to it and waiting for an empty stored list sets up
        // the empty case.
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the south's notifications", () -> GcmBroadcastReceiver.getNotificationsList(context(), "viewer").Notifications.isEmpty());

        // With nothing to list, the menu shows an alert titled NoNewNotifications instead of
        // opening the list.
        shadowOf(tree).clickMenuItem(R.id.menuItem_notifications);
        alertTitled(context().getString(R.string.NoNewNotifications));

        // A push while the tree is open shows an alert titled with the alarm name, and the list
        // then holds only that alarm.
        push("push-2", "Tank low", "Warning");
        alertTitled("Tank low");
        assertEquals(Arrays.asList("Tank low"), names(openList(tree)));
    }

    // The notifications on a large screen
    @Test
    @Config(qualifiers = "xlarge")
    public void onALargeScreenTheListOpensAsADialog() throws Exception {
        TreeTabsActivity tree = startWithServerList("grower", "grower1");
        shadowOf(tree).clickMenuItem(R.id.menuItem_notifications);
        // On an xlarge screen the list is a dialog fragment tagged "showNotificationsView" inside
        // the tree activity rather than a separate activity.
        NotificationsFragment shown = (NotificationsFragment) tree.getSupportFragmentManager().findFragmentByTag("showNotificationsView");
        assertTrue(shown.getDialog().isShowing());
        assertEquals(Arrays.asList("Low pressure"), names((ListView) shown.getView().findViewById(R.id.docList)));
    }

    @Test
    public void aPushedAlarmIsStoredNotifiedAndShownOnTheOpenTree() throws Exception {
        startWithServerList("admin", "admin1");
        push("push-3", "Tank low", "Warning");

        AlertDialog alert = alertTitled("Tank low");
        // The push is stored as one new alarm and posted as notification id 1, titled with the
        // alarm name.
        assertEquals(1, GcmBroadcastReceiver.getNewNotificationsInfoFromPref(context()).alarms.size());
        Notification posted = notifications().getNotification(1);
        assertEquals("Tank low", posted.extras.getString(Notification.EXTRA_TITLE));
        // Sending the notification's content intent starts SplashActivity, as the application
        // shadow's next started activity shows.
        posted.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        // Pressing the alert's positive button marks the alarm as seen: the new list empties,
        // notification 1 is cancelled and the alarm moves to the old list.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the alarm seen", () -> GcmBroadcastReceiver.getNewNotificationsInfoFromPref(context()).alarms.isEmpty());
        assertNull(notifications().getNotification(1));
        assertEquals("Tank low", GcmBroadcastReceiver.getOldNotificationsInfoFromPref(context()).alarms.get(0).AlarmName);
    }

    // Several stored alarms make one summary, titled with their type when they share it
    @Test
    public void severalPushedAlarmsMakeOneSummary() throws Exception {
        // No log-in happens here; pushes are still stored and posted.
        push("push-4", "Tank low", "Warning");
        push("push-5", "Filter clogged", "Warning");
        // Two alarms of the same type make a summary titled with the count and the shared type.
        assertEquals("2 New Warning Alarms", notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // Once a third alarm of a different type ("Error") arrives, the title drops the type ("3
        // New Alarms"). It stays a single notification under id 1, and its text lines list the
        // newest alarm, "Pump fault", first.
        push("push-6", "Pump fault", "Error");
        Notification summary = notifications().getNotification(1);
        assertEquals(1, notifications().size());
        assertEquals("3 New Alarms", summary.extras.getString(Notification.EXTRA_TITLE));
        CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(3, lines.length);
        assertTrue(lines[0].toString().startsWith("Pump fault"));
    }
}
