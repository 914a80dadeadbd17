/*
 * Shows NotificationsFragment, built with this activity and false, in the generic fragment
 * container under the UserNotifications title, with the intent extras as its arguments.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welravo.R;
import com.welravo.fragments.NotificationsFragment;

public class NotificationsAactivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setTitle(R.string.UserNotifications);
			setContentView(R.layout.generic_fregment_act);
			
			FragmentManager fm = getSupportFragmentManager();
			// A new fragment is added on every onCreate, including after recreation.
			if(fm != null){
				FragmentTransaction ft = fm.beginTransaction();
				NotificationsFragment fragment = new NotificationsFragment(this,false);
				fragment.setArguments(getIntent().getExtras());
				ft.replace(R.id.fragment_content, fragment);
				ft.commit();
			}
					
    }
}
