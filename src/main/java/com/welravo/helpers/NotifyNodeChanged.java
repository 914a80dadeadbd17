/*
 * Callback with no arguments, used to signal a change to implementers.
 */
package com.welravo.helpers;

public interface NotifyNodeChanged {
	void notifyNodeChanged();
}
