/*
 * Hosts ShowLocationOnMapFragment in the generic fragment container with the launching intent's
 * extras as arguments, and finishes when the fragment reports done.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.maps.ShowLocationOnMapFragment;

public class ShowLocationOnMapActivity extends BaseActivity implements FregmentIsDoneListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);
		

		setContentView(R.layout.generic_fregment_act);
		FragmentManager fm = getSupportFragmentManager();

		// Adds the fragment only on first creation; after recreation the restored fragment is
		// reused instead of being stacked twice.
		if (fm != null && savedInstanceState == null) {
			FragmentTransaction ft = fm.beginTransaction();

			ShowLocationOnMapFragment fragment = new ShowLocationOnMapFragment();

			fragment.setArguments(getIntent().getExtras());
			ft.replace(R.id.fragment_content, fragment);
			ft.commit();
		}
	}

	@Override
	public void onIsDoneListenerDone(Fragment frag) {
		finish();
	}

}
