/*
 * Hosts the ForecastFragment declared in the forecast_irrigation_events_act layout and closes
 * itself when a hosted fragment reports through FregmentIsDoneListener that it is done.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.ForecastFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class AquaCropIrrigationEventsActivity extends BaseActivity implements
		FregmentIsDoneListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		setContentView(R.layout.forecast_irrigation_events_act);
		ForecastFragment fragment = (ForecastFragment) getSupportFragmentManager()
				.findFragmentById(R.id.forecast_fragment);

	}

	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
		finish();
	}

}
