// Stand-in for Firebase (push service): the app handle that holds the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

	private static FirebaseApp instance;

	private final Context applicationContext;

	private FirebaseApp(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	/** Initializes once; later calls return the same app. */
	public static synchronized FirebaseApp initializeApp(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new FirebaseApp(app != null ? app : context);
		}
		return instance;
	}

	/** Null until initializeApp has run. */
	public static synchronized FirebaseApp getInstance() {
		// Before initialization this stub returns null, whereas Firebase's getInstance throws
		// IllegalStateException.
		return instance;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}
}
