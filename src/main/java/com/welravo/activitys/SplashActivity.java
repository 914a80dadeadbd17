/*
 * Runs at startup, preparing shared app state and then choosing between the main tree and the
 * login screen. onCreate creates user preferences if absent, initializes Firebase, records the app
 * version, installs ReportErrorToServer as the default uncaught-exception handler and stores the
 * device's ANDROID_ID. With stored authentication it sends a Login request whose OnComplete either
 * sets the access level, schedules the tree screen and starts the notifications update, or stores
 * the credentials with false and schedules the login screen. Without it the login screen is
 * scheduled directly, and every route waits splashDelay before switching.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.UserPreferences;
import com.welravo.error.handling.ReportErrorToServer;
import com.welravo.helpers.Debug;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.ServicesUtilty;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements RestServiceTaskHandler{
	
	private static final int STOP_PROGRESS = 1;
	private static final int ERROR = 2;
	/**
	 * Both timer tasks are scheduled with this delay and use it as the progress bar's maximum.
	 */
	private long splashDelay = 3500; //3.5 seconds
	private Activity act;
	ProgressBar progress;
	/**
	 * Runs on the Timer's background thread and opens the login screen.
	 */
	final TimerTask task = new TimerTask() {
		   
        @Override
        public void run() {
        	
        	progress = (ProgressBar) act.findViewById(R.id.spalshprogressBar);
        	progress.setMax((int)splashDelay);
        	checkLogin();      	
        }
    };
    final TimerTask enterApp = new TimerTask() {
		   
        @Override
        public void run() {
        	progress = (ProgressBar) act.findViewById(R.id.spalshprogressBar);
        	progress.setMax((int)splashDelay);
        	 showMainTree();   	
        }
    };
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApp.userPreferences == null){
			MyApp.userPreferences = new UserPreferences(this);
		}
		
		FirebaseApp.initializeApp(this);
		
		 PackageManager manager = this.getPackageManager();
	        PackageInfo info = null;
	        try {
	            info = manager.getPackageInfo(this.getPackageName(), 0);
				// Gives a string of the form [versionName:<name>, versionCode:<code>].
				MyApp.fullAppVersion = "[versionName:" + info.versionName + ", versionCode:" + info.versionCode +"]";
	        } catch (PackageManager.NameNotFoundException e) {
				MyApp.fullAppVersion = "unknown";

	        }

		MyApp.reportErrorToServer = new ReportErrorToServer();
		// Installed before the rest of the setup, so later uncaught exceptions on threads without
		// their own handler go to ReportErrorToServer.
		Thread.setDefaultUncaughtExceptionHandler(MyApp.reportErrorToServer);
		ServicesUtilty.DEVICE_ID = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		TextView tvVersionName = (TextView) findViewById(R.id.version);
		PackageInfo pInfo = null;
		try {
			pInfo = getApplicationContext().getPackageManager().getPackageInfo
					(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;

		tvVersionName.setText(version);
		act = this;
		// isAuthenticeated decides the route: the Login task's OnComplete continues the flow,
		// while the else branch goes to the login screen after the delay.
		if(MyApp.userPreferences.isAuthenticeated()){
			RestServiceTask loginTask = new RestServiceTask(this, this,OperationResponseBase.class, null,"Login", null, R.string.Loggingin, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
			loginTask.execute();
		}else{
			Timer intentTimer = new Timer();
			intentTimer.schedule(task, splashDelay);
		}
	}

	public void callStartNotificationsUpdate(){
		//only for start Notifications Service
		Debug.printDebag(getClass().getName() + " - " + "StartNotificationsUpdate");
		// Fire and forget: unlike the login task, this one does not report to OnComplete.
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this,OperationResponseBase.class, null,"StartNotificationsUpdate", null, null,null, 120, true, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	@Override
	public void OnComplete( String serviceName , Object response) {
		// Only a successful OperationResponseBase leads into the app; a missing response, another
		// type or isSuccess false all fall through to the failure branch.
		if(response instanceof OperationResponseBase && response != null){
			OperationResponseBase loginResponse = (OperationResponseBase)response;
			if(loginResponse != null && loginResponse.isSuccess()){
				// The response's Data string is converted to the user's access level.
				MyApp.userPreferences.userAccessLevel = UserAccessLevel.getUserAccessLevelFromString(loginResponse.Data);
				MyApp.userPreferences.userAccessedServer(this);
				Timer intentTimer = new Timer();
				intentTimer.schedule(enterApp, splashDelay);
				callStartNotificationsUpdate();
				return;
			}
		}
		// Stores the same user name and password with false as the last argument before showing
		// the toast and scheduling the login screen.
		MyApp.userPreferences.setCredentials(this, MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword(), false);
		Toast.makeText(this, "login failed", Toast.LENGTH_LONG).show();
		Timer intentTimer = new Timer();
		intentTimer.schedule(task, splashDelay);
	}

	private void showMainTree() {
		Intent i = new Intent();
		i.setClass(act, TreeTabsActivity.class);
		startActivity(i);
		finish();	
    }
	
	private void checkLogin() {
    	Intent i = new Intent();
		i.setClass(this, LoginActivity.class);
		startActivity(i);
		finish();
    }

}
