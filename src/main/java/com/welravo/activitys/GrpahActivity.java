/*
 * Hosts a GrpahFragment in the generic container under the tag "GraphFrag" and passes the intent's
 * extras on as its arguments. It closes itself when a hosted fragment reports through
 * FregmentIsDoneListener that it is done.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.GrpahFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class GrpahActivity extends BaseActivity implements
		FregmentIsDoneListener {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		setContentView(R.layout.generic_fregment_act);

		FragmentManager fm = this.getSupportFragmentManager();
		// After recreation the fragment manager restores the existing fragment, and replacing it
		// would discard that restored instance.
		if (fm != null && savedInstanceState == null) {
			FragmentTransaction ft = fm.beginTransaction();

			GrpahFragment fragment = new GrpahFragment();
			fragment.setArguments(getIntent().getExtras());
			// The tag lets the fragment be looked up later with findFragmentByTag("GraphFrag").
			ft.replace(R.id.fragment_content, fragment,"GraphFrag");
			ft.commit();
		}

	}

	// interface
	@Override
	public void onIsDoneListenerDone(Fragment fragment) {

		// Finishes on a done signal from any fragment.
		finish();
	}

}
