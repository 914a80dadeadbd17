/*
 * Maps numeric view codes, numbered from 1, to constants and display text. Gson picks the constant
 * from the quoted number in SerializedName, which matches the constructor value. toString reads
 * localized text from the RadioSysAlarmView string array, parsed once into a map shared by all
 * constants.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum RadioSysAlarmView {

	@SerializedName("1")
	HOST(1), 
    @SerializedName("2")
	BASE(2), 
    @SerializedName("3")
    RTU1(3), 
	@SerializedName("4")
    RTU2(4), 
    @SerializedName("5")
    RTU3(5), 
    @SerializedName("6")
    RTU4(6), 
    @SerializedName("7")
    RTU5(7);
    
    
    private final int value;

   private static HashMap<Integer, String> valueToString = null;


   RadioSysAlarmView(int value) {
           this.value = value;
   }

   public int getValue(){
           return this.value;
   }

   
   @Override
   public String toString() {
     // Built on first use; an entry such as 3|text is stored under key 3, and a value with no
     // entry makes toString return null.
     if(valueToString==null){
           valueToString = new HashMap();
           // fill strings into temporary hashmap
           String[] strings = MyApp.context.getResources().getStringArray(R.array.RadioSysAlarmView);
           for(String s:strings){
                   String[] splitResult = s.split("[|]",2); // split into id | value
                   valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]); // save text with id
           }
   }

     return valueToString.get(getValue());
} 
}
