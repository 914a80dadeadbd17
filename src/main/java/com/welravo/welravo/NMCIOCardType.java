/*
 * Card types whose JSON form is the numeric code, so Gson maps "4" to PP_DIGITAL_IN. Display
 * labels come from a string array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum NMCIOCardType {
	@SerializedName("0")
	PP_EMPTY(0),
	@SerializedName("1")
	PP_RELAY(1),
	@SerializedName("2")
	PP_ANALOG_IN(2),
	@SerializedName("4")
	PP_DIGITAL_IN(4)
	;
	
	private final int value;

	NMCIOCardType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Shared by all constants and built on the first toString call, then reused.
	 */
	private static HashMap<Integer, String> valueToString = null;
	public String toString() {
		if (valueToString == null) {
			valueToString = new HashMap<Integer,String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.NMCIOCardType);
			for (String s : arr) {
				// The limit of 2 splits only at the first "|", so an entry such as "2|A|B" maps 2
				// to "A|B".
				String[] eachPair = s.split("[|]",2);
				valueToString.put(Integer.valueOf(eachPair[0]), eachPair[1]);
			}
		}
		// Returns null when the resource has no entry for this code.
		return valueToString.get(this.getValue());
	}
}
