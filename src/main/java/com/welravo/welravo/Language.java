/*
 * Lists the app's languages with the numbers 0 to 6 that JSON uses through SerializedName, and
 * shows each one as localized text. toString fills a shared number-to-label map once from the
 * Language string array, splitting each entry at its first '|'. A number missing from that array
 * makes toString return null.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum Language {

	@SerializedName("0")
	ENGLISH(0),
	@SerializedName("1")
	SPANISH(1),
	@SerializedName("2")
	ITALIAN(2),
	@SerializedName("3")
	JAPANESE(3),
	@SerializedName("4")
	GERMAN(4),
	@SerializedName("5")
	FRANCH(5),
	@SerializedName("6")
	TURKISH(6);

	private final int value;

	Language(int value) {
		this.value = value;
	}

	public int getValue() { return value; }

	private static HashMap<Integer, String> valueToString = null;

	@Override
	public String toString() {

		// Lazy loading
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.Language);
			for (String s : arr) {
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}

		return valueToString.get(this.getValue());
	}

}
