// Stand-in for Firebase Instance ID (push service): a token derived from this device and app.
package com.google.firebase.iid;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;

import java.nio.charset.Charset;
import java.util.UUID;

public class FirebaseInstanceId {

	private static FirebaseInstanceId instance;

	private final Context context;

	private FirebaseInstanceId(Context context) {
		this.context = context;
	}

	/** Null while FirebaseApp.initializeApp has not run. */
	public static synchronized FirebaseInstanceId getInstance() {
		FirebaseApp app = FirebaseApp.getInstance();
		if (app == null) {
			return null;
		}
		if (instance == null) {
			instance = new FirebaseInstanceId(app.getApplicationContext());
		}
		return instance;
	}

	/** Same value on every call: built from the device's ANDROID_ID and the package name. */
	public String getToken() {
		// Firebase's getToken returns a server-issued token, or null before one exists; this stub
		// builds the token locally.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String seed = androidId + ":" + context.getPackageName();
		return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
	}
}
