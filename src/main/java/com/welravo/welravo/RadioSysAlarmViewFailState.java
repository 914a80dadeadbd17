/*
 * Maps numeric state codes 0 to 4 to constants and display text. Gson picks the constant from the
 * quoted number in SerializedName, which equals the constructor value. toString reads localized
 * text from the RadioSysAlarmViewFailState string array, parsed once into a map shared by all
 * constants.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum RadioSysAlarmViewFailState {

	  @SerializedName("0")
	RADIO_SYS_ok(0),
	  @SerializedName("1")
	RADIO_SYS_fail(1),
   @SerializedName("2")
	RADIO_SYS_dont_care(2),
   @SerializedName("3")
   RADIO_SYS_warn(3),
   @SerializedName("4")
   RADIO_SYS_low(4);
    
    
    private final int value;

   private static HashMap<Integer, String> valueToString = null;


   RadioSysAlarmViewFailState(int value) {
           this.value = value;
   }

   public int getValue(){
           return this.value;
   }

   
   @Override
   public String toString() {
     // Filled on first use; an entry such as 2|text is stored under key 2, and a value with no
     // entry makes toString return null.
     if(valueToString==null){
           valueToString = new HashMap();
           // fill strings into temporary hashmap
           String[] strings = MyApp.context.getResources().getStringArray(R.array.RadioSysAlarmViewFailState);
           for(String s:strings){
                   String[] splitResult = s.split("[|]",2); // split into id | value
                   valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]); // save text with id
           }
   }

     return valueToString.get(getValue());
} 
}
