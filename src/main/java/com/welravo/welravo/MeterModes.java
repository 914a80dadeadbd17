/*
 * Lists meter modes with the numbers 0 to 4 that JSON uses through SerializedName, and shows each
 * one as localized text from the MeterModes string array. toString builds a shared number-to-label
 * map once, splitting each entry at its first '|' into a number and a label.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum MeterModes {

	@SerializedName("0")
	Inactive(0),
	@SerializedName("1")
	Normal(1),
	@SerializedName("2")
	Fast(2),
	@SerializedName("3")
	DryContact(3),
	@SerializedName("4")
	getValue(4);

	private final int value;

	MeterModes(int value) {
		this.value = value;
	}

	public int getValue() { return value; }

	private static HashMap<Integer, String> valueToString = null;

	@Override
	public String toString() {

		// Lazy loading
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.MeterModes);
			for (String s : arr) {
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}

		return valueToString.get(this.getValue());
	}

}
