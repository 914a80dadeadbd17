/*
 * Lists the cycle day modes, read by Gson from "0" to "2", and gives each a display text by number
 * from a resource array, cached after first use.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum WaterDosing { 
	@SerializedName("0") CYCLE_DAY_MODE_DOSING(0),		
	@SerializedName("1") CYCLE_DAY_MODE_WATER(1), 		
	@SerializedName("2") CYCLE_DAY_MODE_NONE(2);
	
	private final int value;
	private WaterDosing ( int value ) { this.value = value; }
	public int getValue() { return value; }
	
	private static HashMap<Integer, String> valueToString = null;
	@Override
	public String toString() {
		// The cache is filled once for all constants, on the first toString call of any of them.
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.WaterDosing);
			for (String s : arr) {
				// Splits at the first bar only; a value missing from the array makes toString
				// return null.
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}
		
		return valueToString.get(getValue()); 
	}
}
