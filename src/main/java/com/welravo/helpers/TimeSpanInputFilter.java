package com.welravo.helpers;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class TimeSpanInputFilter implements InputFilter {

	/**
	 * The returned text replaces src[start, end) in the field, so pasted "1:30" becomes "130".
	 */
	@Override
	public CharSequence filter(CharSequence src, int start, int end, Spanned dst,
			int dstart, int dend) {
		// Method gets called, when text is inserted when typed
		// keeps only the digits of the inserted text

		StringBuffer returnVal = new StringBuffer(src.length());
		for (int i = start; i < end; i++) {
			if (src.charAt(i) >= '0' && src.charAt(i) <= '9') {
				returnVal.append(src.charAt(i));
			}
		}
		CharSequence result;
		// Spans are carried over so styled input keeps its formatting.
		if (src instanceof Spanned) {
			SpannableString sp = new SpannableString(returnVal);
			TextUtils.copySpansFrom((Spanned) src, 0, sp.length(), null, sp, 0);
			result = sp;
		} else {
			result = returnVal.toString();
		}

		return result;
	}

}
