/*
 * Hosts SetLocationFragment in the generic fragment container, passing the launching intent's
 * extras as its arguments, and finishes when a fragment reports done through onIsDoneListenerDone.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.maps.SetLocationFragment;

public class SetLocationActivity extends BaseActivity implements FregmentIsDoneListener {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the window and the inflated layout use it.
		setTheme(MyApp.AppThemId);

		super.onCreate(savedInstanceState);
		Debug.printDebag("SetLocationActivity.onCreate");
		setContentView(R.layout.generic_fregment_act);
		FragmentManager fm = getSupportFragmentManager();

		// Only the first creation adds the fragment; after recreation the fragment manager
		// restores the existing one, and adding another would stack a duplicate.
		if (fm != null && savedInstanceState == null) {
			FragmentTransaction ft = fm.beginTransaction();

			SetLocationFragment fragment = new SetLocationFragment();

			fragment.setArguments(getIntent().getExtras());
			ft.replace(R.id.fragment_content, fragment);
			ft.commit();
		}

	}

	@Override
	public void onIsDoneListenerDone(Fragment frag) {
		Debug.printDebag("SetLocationActivity.onIsDoneListenerDone");
		finish();

	}

}
