/*
 * Ranks user access levels by number, with JSON names "0" to "7" through Gson, and checks a
 * required level against the current user's level.
 */
package com.welravo.welravo;

import com.google.gson.annotations.SerializedName;
import com.welravo.MyApp;

public enum UserAccessLevel {

	@SerializedName("0") Undefined(0),
	@SerializedName("1") ReadOnly(1),
	@SerializedName("2") User(2),
	@SerializedName("3") PowerUser(3),
	@SerializedName("4") Administrator(4),
	@SerializedName("5") Dealer(5),
	@SerializedName("6") WelravoSupport(6),
	@SerializedName("7") Welravo(7);

	
	private final int accessLevel;
	private UserAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}
	
	public int getAccessLevel()
	{
		return accessLevel;
	}
	
	/**
	 * True when this level's number is at most the given one; PowerUser(3) checked against
	 * Administrator(4) gives 3 <= 4, true.
	 */
	public boolean isAccessLevelSufficient(UserAccessLevel accessLevelToCheckAgainst){
		
		if(accessLevel <= accessLevelToCheckAgainst.accessLevel)
			return true;
		
		else
			return false;
	
	}	
	
	/**
	 * Treats this constant as the required level and compares it with the user's level from
	 * preferences; any exception thrown on the way yields false.
	 */
	public boolean isUserHaveSufficientAccessLevel(){
		
		try
		{
			return isAccessLevelSufficient(MyApp.userPreferences.userAccessLevel);
		} catch(Exception ex) {
			return false;
		}
	}
	
	/**
	 * Matches trimmed input case-insensitively against the constant names, as the enum's toString
	 * returns the name, so " PowerUser " gives PowerUser; null or unmatched input returns
	 * Undefined.
	 */
	public static UserAccessLevel getUserAccessLevelFromString(String accessLevel){
		
		UserAccessLevel userAccessLevel = UserAccessLevel.Undefined;
		if (accessLevel == null)
			return userAccessLevel;
		
		accessLevel = accessLevel.toLowerCase().trim();
		
		
		
        if(accessLevel.equals(UserAccessLevel.ReadOnly.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.ReadOnly;
        
        else if(accessLevel.equals(UserAccessLevel.User.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.User;
        
        else if(accessLevel.equals(UserAccessLevel.PowerUser.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.PowerUser;
        
        else if(accessLevel.equals(UserAccessLevel.Administrator.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.Administrator;
        
        else if(accessLevel.equals(UserAccessLevel.Dealer.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.Dealer;
        
        else if(accessLevel.equals(UserAccessLevel.Welravo.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.Welravo;
        
        else if(accessLevel.equals(UserAccessLevel.WelravoSupport.toString().toLowerCase()))
        	userAccessLevel = UserAccessLevel.WelravoSupport;
        

        return userAccessLevel;
	}
	

}
