/*
 * Hosts ManualInputDataFragment in the generic fragment container and closes itself once the
 * fragment reports through FregmentIsDoneListener that it is done. After recreation, the fragment
 * already in the container gets this activity as its listener again, and no second one is added.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.ManualInputDataFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class ManualInputDataAtivity extends BaseActivity implements FregmentIsDoneListener {

	public ManualInputDataAtivity(){}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setTheme(MyApp.AppThemId);
			setContentView(R.layout.generic_fregment_act);
			
			FragmentManager fm = getSupportFragmentManager();
			// The fragment found here is the one restored from saved state; a fresh launch finds
			// nothing and goes to the else branch.
			Fragment existing = fm != null ? fm.findFragmentById(R.id.fragment_content) : null;
			if(existing instanceof ManualInputDataFragment){
				((ManualInputDataFragment) existing).setFregmentIsDoneListener(this);
			} else if(fm != null){
				FragmentTransaction ft = fm.beginTransaction();
				ManualInputDataFragment manualFragment = new ManualInputDataFragment();
				// The activity's intent extras become the fragment's arguments unchanged.
				manualFragment.setArguments(getIntent().getExtras());
				manualFragment.setFregmentIsDoneListener(this);
				ft.replace(R.id.fragment_content, manualFragment);
				ft.commit();
			}
					
    }

	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
		finish();
		
	}
	
}
