/*
 * Hosts a DashboardFragment in the generic fragment container and passes the launching intent's
 * extras on as the fragment's arguments.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.gauge.DashboardFragment;

public class DashboardAtivity extends BaseActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		setContentView(R.layout.generic_fregment_act);

		FragmentManager fm =  this.getSupportFragmentManager();
		// This transaction runs on every creation, including recreation, and replaces whatever the
		// container holds with a new fragment.
		if (fm != null) {
			FragmentTransaction ft = fm.beginTransaction();

			DashboardFragment fragment = new DashboardFragment();
			fragment.setArguments( getIntent().getExtras());
			ft.replace(R.id.fragment_content, fragment);
			ft.commit();
		}

	}



}
