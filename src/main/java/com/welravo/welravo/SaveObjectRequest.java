/*
 * Carries an object with its class type string and int type, all set by the constructor.
 */
package com.welravo.welravo;

public class SaveObjectRequest {
	public BaseDataObject pObject;
	public String pClassType;
	public int pType; 
	
	public SaveObjectRequest(BaseDataObject obj, String classType, int type)
	{
		pObject = obj;
		pClassType = classType;
		pType = type;
	}

}
