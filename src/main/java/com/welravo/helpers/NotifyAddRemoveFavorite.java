/*
 * Callback passing a TreeMember and a toAdd flag to its implementer.
 */
package com.welravo.helpers;

import com.welravo.welravo.TreeMember;

public interface NotifyAddRemoveFavorite {
	void notifyAddRemoveFavorite(TreeMember node, boolean toAdd);
}
