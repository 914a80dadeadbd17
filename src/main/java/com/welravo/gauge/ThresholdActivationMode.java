/*
 * Tells whether a threshold applies above or below its anchor, with Gson names matching the codes
 * and labels taken from resources.
 */
package com.welravo.gauge;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ThresholdActivationMode {
	@SerializedName("0")
	Over(0),

	@SerializedName("1")
	Under(1);

	private final int value;

	ThresholdActivationMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	private static HashMap<Integer, String> valueToString = null;
	@Override
	public String toString() {
		// Built once and shared by both constants from entries shaped code|label, split at the
		// first bar; a missing code yields null.
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.ThresholdActivationMode);
			for (String s : arr) {
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}
		return valueToString.get(getValue());
	}
}
