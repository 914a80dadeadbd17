/*
 * Maps numeric alarm codes to constants and to display text. Gson reads each constant from the
 * quoted number in its SerializedName, which equals the int given to its constructor. toString
 * looks that int up in a text table built once from the RadioSysAlarmType string array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum RadioSysAlarmType {

	@SerializedName("0")
	None(0), 
    @SerializedName("1")
	VbattFailure(1), 
    @SerializedName("2")
    VbattLow(2), 
	@SerializedName("3")
    VbattWarn(3), 
    @SerializedName("4")
    CapFailure(4), 
    @SerializedName("5")
    CardFailure(5), 
    @SerializedName("6")
    IOOpen(6), 
    @SerializedName("7")
    IOShort(7), 
    @SerializedName("8")
    OverCurrent(8), 
    @SerializedName("9")
    VinLow(9), 
    @SerializedName("10")
    VainFail(10), 
    @SerializedName("11")
    Vbatt(11), 
    @SerializedName("12")
    Communication(12);
    
    
    private final int value;

   /**
    * Shared by every constant; stays null until the first toString call on any of them fills it.
    */
   private static HashMap<Integer, String> valueToString = null;


   RadioSysAlarmType(int value) {
           this.value = value;
   }

   public int getValue(){
           return this.value;
   }

   
   @Override
   public String toString() {
     // The split limit of 2 keeps any later pipe inside the text, e.g. an entry 4|a|b stores a|b
     // under key 4; an entry without a pipe or with a non-numeric id throws.
     if(valueToString==null){
           valueToString = new HashMap<Integer, String>();
           // fill strings into temporary hashmap
           String[] strings = MyApp.context.getResources().getStringArray(R.array.RadioSysAlarmType);
           for(String s:strings){
                   String[] splitResult = s.split("[|]",2); // split into id | value
                   valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]); // save text with id
           }
   }

     // Returns null when the array has no entry for this constant's value.
     return valueToString.get(getValue());
} 
}
