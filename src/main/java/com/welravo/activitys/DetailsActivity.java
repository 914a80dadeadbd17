/*
 * Shows the DetailsFragment declared in the details_act layout and closes itself when a hosted
 * fragment signals through FregmentIsDoneListener that it is done.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.DetailsFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class DetailsActivity extends BaseActivity implements
		FregmentIsDoneListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		setContentView(R.layout.details_act);
		DetailsFragment fragment = (DetailsFragment) getSupportFragmentManager()
				.findFragmentById(R.id.details_fragment);

	}


	// interface
	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
		// Any done signal closes the activity; the fragment argument is not inspected.
		finish();
	}

}
