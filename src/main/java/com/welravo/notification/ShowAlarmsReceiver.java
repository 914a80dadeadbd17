/*
 * Checks running tasks for one whose top activity is in package com.welravo.welravo. If found, it
 * sends the newAlarms broadcast so the running app can refresh; otherwise it starts
 * SplashActivity. Any exception is only logged.
 */
package com.welravo.notification;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welravo.activitys.SplashActivity;

import java.util.List;

public class ShowAlarmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        try {
            Log.e("onReceive", "onReceive Hi");
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 100 tasks; since Android 5.0 this deprecated call returns only the
            // caller's own tasks.
            List< ActivityManager.RunningTaskInfo > taskInfo = activityManager.getRunningTasks(100);
            boolean b = false;
            for (int i =0; i<taskInfo.size(); i++)
            {
                ActivityManager.RunningTaskInfo  singleTaskInfo = taskInfo.get(i);
                ComponentName componentInfo = singleTaskInfo.topActivity;
                // Case-insensitive package match; break stops at the first hit, so the broadcast
                // goes out once.
                if(componentInfo.getPackageName().equalsIgnoreCase("com.welravo.welravo"))
                {
                    Intent notificationIntent2 = new Intent("com.welravo.welravo.newAlarms");
                    context.sendBroadcast(notificationIntent2);
                    b = true;
                    break;
                }
            }
            if (!b) {
                Intent i = new Intent(context, SplashActivity.class);
                // Needed to start an activity from a receiver's non-activity context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
        catch (Exception e){
            Log.e("onReceive", "onReceive",e);
        }
    }

}
