/*
 * Callback that delivers an OperationResponseBase to whoever implements it.
 */
package com.welravo.helpers;

import com.welravo.welravo.OperationResponseBase;

public interface OnTaskCompleted {
	void onTaskCompleted(OperationResponseBase operationResponse);
}
