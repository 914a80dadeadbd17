/*
 * Lists unit roles whose JSON form is the number as a string, through Gson's SerializedName, and
 * gives each a display text taken from a resource array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum UnitRole {
	@SerializedName("0")rLink(0),
	@SerializedName("1")rRouter(1),
	@SerializedName("2")rSense(2),
	@SerializedName("3")metioSence(3),
	@SerializedName("4") rSenseDFM(4);
	
	private final int value;
	private UnitRole(int value) { this.value = value; }
	public int getValue() { return value; }
	
	/**
	 * Shared by all constants and filled on the first toString call, then reused.
	 */
	private static HashMap<Integer, String> valueToString = null;
	@Override
	public String toString() {
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.UnitRole);
			for (String s : arr) {
				// The limit of 2 splits only at the first bar, so an entry like 3|a|b maps 3 to
				// a|b; a value with no entry yields null.
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}
		
		return valueToString.get(getValue());
	}
}
