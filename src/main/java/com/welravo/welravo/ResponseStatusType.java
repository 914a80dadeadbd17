/*
 * Maps numeric response status codes 0 to 9 to constants and display text. Gson picks the constant
 * from the quoted number in SerializedName, which equals the constructor value. toString reads
 * localized text from the ResponseStatusType string array resource.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;
import com.welravo.R;

import java.util.HashMap;

public enum ResponseStatusType {

	 @SerializedName("0")
	 None(0),
	   @SerializedName("1")
	 Success(1),
	   @SerializedName("2")
     UnknownError(2),
	   @SerializedName("3")
	 ValidationFailed(3),
	   @SerializedName("4")
	 AnauthorizedUserAccess(4),
	   @SerializedName("5")
     CantCreateNewUsers(5),
	   @SerializedName("6")
	 AnauthorizedAccessToObject(6),
	   @SerializedName("7")
	 ObjectIsInEditInDifferentSession(7),
	   @SerializedName("8")
	 ObjectDoesNotExists(8),
	   @SerializedName("9")
	 ConnectionNotAvailable(9);
	 
	 
    private final int value;

   /**
    * Shared by all constants and null until the first toString call on any of them.
    */
   private static HashMap<Integer, String> valueToString = null;


   ResponseStatusType(int value) {
           this.value = value;
   }

   public int getValue(){
           return this.value;
   }

   
   @Override
   public String toString() {
     // The split limit of 2 keeps later pipes in the text, e.g. 8|a|b stores a|b under key 8; an
     // entry without a pipe or with a non-numeric id throws.
     if(valueToString==null){
           valueToString = new HashMap<Integer, String>();
           // fill strings into temporary hashmap
           String[] strings = MyApp.context.getResources().getStringArray(R.array.ResponseStatusType);
           for(String s:strings){
                   String[] splitResult = s.split("[|]",2); // split into id | value
                   valueToString.put(Integer.valueOf(splitResult[0]), splitResult[1]); // save text with id
           }
   }

     // Returns null when the array has no entry for this status value.
     return valueToString.get(getValue());
} 
}
