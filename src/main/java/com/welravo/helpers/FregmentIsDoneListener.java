package com.welravo.helpers;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host activity; a fragment passes itself once it has finished its work.
 */
public interface FregmentIsDoneListener {
	 void onIsDoneListenerDone (Fragment fragment);// in activity must implement this	 
}
