/*
 * Maps irrigation states to the numbers 0 to 2 that JSON uses through SerializedName, and shows
 * each state as localized text. toString builds a shared number-to-label map once from the
 * IrrigationStatus string array. Each entry is split at its first '|' into a number and a label.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum IrrigationStatus {

	@SerializedName("0")
	Off(0),
	@SerializedName("1")
	InProgress(1),
	@SerializedName("2")
	End(2);

	private final int value;

	IrrigationStatus(int value) {
		this.value = value;
	}

	public int getValue() { return value; }

	private static HashMap<Integer, String> valueToString = null;

	@Override
	public String toString() {

		// Lazy loading
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.IrrigationStatus);
			for (String s : arr) {
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}

		return valueToString.get(this.getValue());
	}

}
