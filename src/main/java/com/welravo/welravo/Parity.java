/*
 * Serial parity settings. Gson maps the JSON strings "0"–"4" to the constants, and toString
 * returns a localized label looked up by numeric value.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

// Defines the parity-checking protocol.

public enum Parity
{
	@SerializedName( value = "0") None(0),
   	@SerializedName( value = "1") Odd(1),
   	@SerializedName( value = "2") Even(2),
   	@SerializedName( value = "3") Mark(3),
   	@SerializedName( value = "4") Space(4);
	
	private final int value;
	
	Parity(int n) {
		value = n;
	}

	public int getValue(){
		return value;
	}
	
	private static HashMap<Integer, String> valueToString = null; 
	
	@Override 
	public String toString() {
		// Builds one shared map the first time toString is called on any constant; MyApp.context
		// must already be available.
		if (valueToString == null) {
			valueToString = new HashMap<Integer, String>();
			String[] arr = MyApp.context.getResources().getStringArray(R.array.Parity);
			for (String s : arr) {
				// Splits at the first '|' only, so an entry "2|text" maps 2 to "text" even when
				// the label itself contains '|'.
				String[] splitResult = s.split("[|]", 2);
				valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]);
			}
		}
		// Returns null when the resource array has no entry for this value.
		return valueToString.get(getValue());
	}
}
