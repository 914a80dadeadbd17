/*
 * Registers or unregisters the device for push notifications. registerToGCM starts a RegisterTask
 * off the calling thread; the task takes the Firebase token (or an empty one when unregistering),
 * saves it with the app version and an expiry seven days ahead in the GSMRegistrationId
 * preferences, then posts a MobileToken for the user to the RegisterForNotifications service.
 * getRegistrationId reads the saved id back, giving an empty string when it is missing, was saved
 * under another app version, or has expired.
 */
package com.welravo.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welravo.MyApp;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.ServicesUtilty;

import java.sql.Timestamp;

public class GcmUtilities
{
	private static final String TAG = "TOKEN";
	private static final String PROPERTY_APP_VERSION = "appVersion";

	/**
	 * Used by the task and by isRegistrationExpired, which take no context of their own.
	 */
	private Context context;

	final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Written both by registerToGCM and by the task; the value the task sets is the one saved and
	 * posted.
	 */
	private String refreshedToken;

	public GcmUtilities(Context context)
	{
		this.context = context;

	}

	public class RegisterTask extends AsyncTask<String, String, String>
	{
		public String user;
		public String password;
		public boolean register = false;

		public void execute()
		{
			// From API 11 the task runs on the thread pool so several can run at once; older
			// versions fall back to the varargs execute of AsyncTask, not this method.
			// doInBackground never reads the three null params.
			if (Build.VERSION.SDK_INT >= 11)
				executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[]
						{ null, null, null });
			else
				execute(new String[]
				{ null, null, null });

		}

		public RegisterTask(String user, String password, boolean register)
		{
			this.user = user;
			this.password = password;
			this.register = register;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Any exception, including a failed post, is reported and turns the result into the
			// failure message.
			String msg = "";
			try
			{
				MobileToken mobileToken = new MobileToken();
				mobileToken.UserId = user;
				mobileToken.DeviceId = ServicesUtilty.DEVICE_ID;
				if (register)
				{
					refreshedToken = FirebaseInstanceId.getInstance().getToken();
					Log.d("TOKEN", "Refreshed token received");
					Log.i(TAG, "gcm.register");
					mobileToken.UnRegister = false;
				}
				else
				{
					Log.i(TAG, "gcm.unregister");
					// Unregistering saves and sends an empty token.
					refreshedToken = "";
					mobileToken.UnRegister = true;
				}
				mobileToken.Token = refreshedToken;
				// The id is saved before the post, so it stays stored even when the post throws.
				setRegistrationId(context, refreshedToken);
				msg = "Device registered, registration id=" + refreshedToken;
				ServicesUtilty.PostObjectForUser("RegisterForNotifications", mobileToken, OperationResponseBase.class, -1, user, password);
			} catch (Exception e)
			{
				MyApp.reportErrorToServer.caughtException(e);
				msg = "Unable To Register For Notification";
				Log.i(TAG, msg);
			}
			return msg;
		}
	}

	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";

	private static final String GSM_REGISTRATION_ID = "GSMRegistrationId";

	private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";

	/**
	 * Default lifespan (7 days) of a registration until it is considered expired.
	 */
	private static final long REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 7;

	public void registerToGCM(String userName, String password, boolean register)
	{
		if (FirebaseInstanceId.getInstance() != null)
		{
			// The task fetches the token again in register mode, so this value is replaced there.
			refreshedToken = FirebaseInstanceId.getInstance().getToken();

			new RegisterTask(userName, password, register).execute();
		}
	}

	/**
	 * Retrieves the registration ID from application's {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * 
	 * @return current registration ID, or empty string if registration hasn't been found or if it has expired.
	 */
	private String getRegistrationId(Context context)
	{
		SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.length() == 0)
		{
			Log.v(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated or registration expired
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion || isRegistrationExpired())
		{
			Log.v(TAG, "App version changed or registration expired.");
			return "";
		}
		Log.i(TAG, "Registration found.");
		return registrationId;
	}

	private SharedPreferences getGCMPreferences(Context context)
	{
		return context.getSharedPreferences(GSM_REGISTRATION_ID, Context.MODE_PRIVATE);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			// Turns the checked exception into an unchecked one, which the task's catch reports
			// when it happens during registration.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Checks if the registration has expired.
	 * 
	 * @return true if the registration has expired.
	 */
	private boolean isRegistrationExpired()
	{
		SharedPreferences prefs = getGCMPreferences(context);
		// A missing expiry defaults to -1, so the current time is always later and the
		// registration counts as expired.
		long expirationTime = prefs.getLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
		return System.currentTimeMillis() > expirationTime;
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void setRegistrationId(Context context, String regId)
	{
		SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		Log.v(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// Each save sets a new expiry seven days from now.
		long expirationTime = System.currentTimeMillis() + REGISTRATION_EXPIRY_TIME_MS;
		Log.v(TAG, "Registration Will be expire at " + new Timestamp(expirationTime));
		editor.putLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime);
		editor.commit();
	}

}
