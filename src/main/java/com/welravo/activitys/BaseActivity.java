/*
 * Base activity that keeps MyApp.isActive true while an activity built on it is resumed and false
 * after it pauses or stops. The application reference is taken in onResume, which the lifecycle
 * runs before onPause.
 */
package com.welravo.activitys;

import com.example.android.actionbarcompat.ActionBarActivity;
import com.welravo.MyApp;

public class BaseActivity extends ActionBarActivity {

	MyApp myApp;

	@Override
	protected void onResume() {
		super.onResume();
		myApp = (MyApp) this.getApplication();
		myApp.isActive = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		myApp.isActive = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		myApp.isActive = false;
	}
}
