/*
 * Hosts TakePicFragment in the generic fragment container, passes the launching intent's extras as
 * its arguments, registers itself as the fragment's done listener and finishes when the fragment
 * reports done.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.TakePicFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class TakePicAtivity extends BaseActivity implements FregmentIsDoneListener {

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);
		setContentView(R.layout.generic_fregment_act);
		FragmentManager fm = getSupportFragmentManager();

		// After recreation, the restored fragment is kept and only its done listener is set again.
		if (fm != null) {
			// On first creation, or when the container holds anything other than a
			// TakePicFragment, this is null or fails the check, and a new fragment replaces it.
			Fragment restored = savedInstanceState != null ? fm.findFragmentById(R.id.fragment_content) : null;
			if (restored instanceof TakePicFragment) {
				((TakePicFragment) restored).setFregmentIsDoneListener(this);
				return;
			}
			FragmentTransaction ft = fm.beginTransaction();

			
			TakePicFragment fragment = new TakePicFragment();

			fragment.setArguments(getIntent().getExtras());
			
			fragment.setFregmentIsDoneListener(this);
			
			ft.replace(R.id.fragment_content, fragment);
			ft.commit();
		}
	}

	

	@Override
	public void onIsDoneListenerDone(Fragment frag) {
		finish();
	}
}
