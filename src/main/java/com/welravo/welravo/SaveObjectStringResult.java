/*
 * Extends OperationResponseBase with validation messages, the saved result and a list of tree
 * members.
 */
package com.welravo.welravo;

import java.util.ArrayList;

public class SaveObjectStringResult extends OperationResponseBase {
	public String ValidationMessages;
	public DisplayedObjects SavedResult;
	public ArrayList<TreeMember> Members;
}
