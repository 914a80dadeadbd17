// Stand-in for Firebase Cloud Messaging (push service): the service that receives pushed messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Whoever plays the push service starts this service with an intent whose string extras are the
 * message data ("from" names the sender), or calls onMessageReceived directly.
 */
public class FirebaseMessagingService extends Service {

	public static final String EXTRA_FROM = "from";

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = intent != null ? intent.getExtras() : null;
		if (extras != null) {
			Map<String, String> data = new LinkedHashMap<String, String>();
			for (String key : extras.keySet()) {
				String value = extras.getString(key);
				if (!EXTRA_FROM.equals(key) && value != null) {
					data.put(key, value);
				}
			}
			onMessageReceived(new RemoteMessage(extras.getString(EXTRA_FROM), data));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
