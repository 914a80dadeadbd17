/*
 * Lists the connection kinds with their numeric codes, and Gson maps the JSON strings "0" to "3"
 * onto them. toString looks up a display name by code in a string-array resource, where each entry
 * is split at its first "|" into a code and a name.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum NMCConnectionType {

	@SerializedName("0")
	Wcf(0),
	@SerializedName("1")
	Ip(1),
	@SerializedName("2")
	Gateway(2),
	@SerializedName("3")
	Virtual(3);

	private final int value;
	private NMCConnectionType (int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static HashMap<Integer, String> valueToString = null;

	@Override
	public String toString() {
		// The map is built on the first call and shared by all constants; a code with no entry
		// makes get return null.
		if(valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.NMCConnectionType);
			for (String s : arr) {
				// Limit 2 keeps any later "|" as part of the name.
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}

		return valueToString.get(getValue());
	}
}
