/*
 * Maps numeric failure type codes 0 to 5 to constants and display text. Gson picks the constant
 * from the quoted number in SerializedName, which equals the constructor value. toString reads
 * localized text from the RadioSysAlarmViewFailType string array, parsed once into a map shared by
 * all constants.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum RadioSysAlarmViewFailType {

	@SerializedName("0")
	HOST_fail(0),
	@SerializedName("1")
	BASE_fail(1), 
    @SerializedName("2")
	RTU_fail(2), 
    @SerializedName("3")
    CARD_fail(3), 
	@SerializedName("4")
	IO_fail(4), 
	@SerializedName("5")
    NO_fail(5);
    
    
    private final int value;

   private static HashMap<Integer, String> valueToString = null;


   RadioSysAlarmViewFailType(int value) {
           this.value = value;
   }

   public int getValue(){
           return this.value;
   }

   
   @Override
   public String toString() {
     // Filled on first use; an entry such as 5|text is stored under key 5, and a value with no
     // entry makes toString return null.
     if(valueToString==null){
           valueToString = new HashMap();
           // fill strings into temporary hashmap
           String[] strings = MyApp.context.getResources().getStringArray(R.array.RadioSysAlarmViewFailType);
           for(String s:strings){
                   String[] splitResult = s.split("[|]",2); // split into id | value
                   valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]); // save text with id
           }
   }

     return valueToString.get(getValue());
} 
}
