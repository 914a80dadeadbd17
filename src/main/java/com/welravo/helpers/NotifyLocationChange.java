/*
 * Callback that hands its implementer a DisplayedObjects together with the TreeMember given as
 * calledNode.
 */
package com.welravo.helpers;

import com.welravo.welravo.DisplayedObjects;
import com.welravo.welravo.TreeMember;

public interface NotifyLocationChange {
	void notifyLocationChange(DisplayedObjects displayedObjects, TreeMember calledNode);// --todo
																	// check the
																	// usage of
																	// location
}
