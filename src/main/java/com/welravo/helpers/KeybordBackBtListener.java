/*
 * Callback that receives a view together with its current text.
 */
package com.welravo.helpers;

import android.view.View;

public interface KeybordBackBtListener {

	public void onImeBack(View v, String str);
}
