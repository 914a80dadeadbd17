/*
 * An AutoCompleteTextView that hands its current text to a registered KeybordBackBtListener when
 * Back is released or Enter is pressed. This happens in onKeyPreIme, before the input method sees
 * the key.
 */
package com.welravo.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewBackEvent extends AutoCompleteTextView {
	private KeybordBackBtListener mOnImeBack;


	public AutoCompleteTextViewBackEvent(Context context) {
		super(context);
	}

	public AutoCompleteTextViewBackEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoCompleteTextViewBackEvent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		// Back fires on ACTION_UP and Enter on ACTION_DOWN, so one press of either key calls the
		// listener once.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
				|| (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)) {

			// Without a listener nothing is reported, but the key is still passed on below.
			if (mOnImeBack != null)
				mOnImeBack.onImeBack(this, this.getText().toString());
		}

		return super.dispatchKeyEvent(event);
	}

	public void setOnKeybordBackBtListener(KeybordBackBtListener listener) {
		mOnImeBack = listener;
	}

}
