/*
 * Hosts DocumentListFragment in the generic fragment container, passing the intent extras as its
 * arguments, and finishes when the fragment signals it is done. A new fragment is added only on
 * first creation; after recreation the restored fragment is kept and given this activity as its
 * listener again.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.DocumentListFragment;
import com.welravo.helpers.FregmentIsDoneListener;

public class NotesListActivity extends BaseActivity implements FregmentIsDoneListener {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);
		setContentView(R.layout.generic_fregment_act);

		FragmentManager fm = getSupportFragmentManager();
		// A null bundle means a first launch; replacing on recreation would swap the restored
		// fragment for a fresh one and drop its state.
		if (fm != null && savedInstanceState == null) {
			FragmentTransaction ft = fm.beginTransaction();
			DocumentListFragment fragment = new DocumentListFragment();
			fragment.setFregmentIsDoneListener(this);
			fragment.setArguments(getIntent().getExtras());
			ft.replace(R.id.fragment_content, fragment);
			ft.commit();

		} else if (fm != null) {
			// The restored fragment lost its done listener with the old activity.
			Fragment restored = fm.findFragmentById(R.id.fragment_content);
			if (restored instanceof DocumentListFragment)
				((DocumentListFragment) restored).setFregmentIsDoneListener(this);
		}
	}

	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
		finish();

	}
}
