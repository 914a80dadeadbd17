/*
 * Lists volume units, read by Gson from "0" or "1", with display text looked up by number in a
 * resource array.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum VolumeUnit { 	
	@SerializedName("0") LITER (0),	
	@SerializedName("1") GALLON ( 1),
	;
	
	private final int value;
	private VolumeUnit ( int value ) { this.value = value; }
	public int getValue() { return value; }
	
	/**
	 * Built once on the first toString call and shared by both constants.
	 */
	private static HashMap<Integer, String> valueToString = null;
	@Override
	public String toString() {
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.VolumeUnit);
			for (String s : arr) {
				// Entries have the form number|text; the limit of 2 keeps any later bars in the
				// text.
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}
		
		return valueToString.get(getValue()); 
	}
}
