/*
 * Generic host activity. The caller puts a Fragment class in the intent under
 * INPUT_EXTRA_CLASS_FRAGMENT_CLASS, and onCreate creates it with its no-argument constructor,
 * gives it the intent's extras as arguments and places it in fragment_content. Any failure is
 * reported to the server and the activity finishes; this covers a missing extra, a class that is
 * not a Fragment, or one without an accessible no-argument constructor.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;

public class FragmentEnvelopActivity extends BaseActivity{

	public static final String INPUT_EXTRA_CLASS_FRAGMENT_CLASS = "INPUT_EXTRA_CLASS_FRAGMENT_CLASS";

	public Class<?> fregClass;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);


		fregClass = (Class<?>) getIntent().getSerializableExtra(INPUT_EXTRA_CLASS_FRAGMENT_CLASS);

		Debug.printDebag("ManualControlActivity.onCreate");

		setContentView(R.layout.act_manual_control);
		try{
			FragmentManager fm =  this.getSupportFragmentManager();
			// When state was saved, the fragment manager restores the existing fragment, so a new
			// one is created only on first launch.
			if (fm != null && savedInstanceState == null) {
				FragmentTransaction ft = fm.beginTransaction();
				Fragment fragment = (Fragment) fregClass.newInstance();
				fragment.setArguments(getIntent().getExtras());
				ft.replace(R.id.fragment_content, fragment);
				ft.commit();
			}
		}catch(Exception ex){
			MyApp.reportErrorToServer
					.caughtException(ex);
			finish();
		}
	}


}
