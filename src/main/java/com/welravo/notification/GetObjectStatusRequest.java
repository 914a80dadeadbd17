/*
 * Request body listing object UIDs; the constructor copies the set's entries into the list in
 * whatever order the HashSet iterates them.
 */
package com.welravo.notification;

import java.util.ArrayList;
import java.util.HashSet;

public class GetObjectStatusRequest
{
	
	public ArrayList<String> pObjectsUIDs = new ArrayList<String>();
	public GetObjectStatusRequest(HashSet<String> pObjectsUGuids)
	{
		this.pObjectsUIDs.addAll(pObjectsUGuids);
	}

}
