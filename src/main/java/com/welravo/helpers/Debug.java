/*
 * Logs through android.util.Log under fixed tags, and each kind of message is gated by
 * compile-time flags. All of those flags are true here, so every method logs. Null messages are
 * dropped, except service responses, which become placeholders and are split by printLongMsg.
 */
package com.welravo.helpers;

import android.util.Log;

public class Debug {
	private static final String DEBUG = "DEBUG";
	private static final String DEBUG_SERVICE_REQUEST = "DEBUG_SERVICE_REQUEST";
	private static final String DEBUG_SERVICE_RESPONSE = "DEBUG_SERVICE_RESPONSE 1";
	private static final String REPORT_WORNING = "REPORT_WORNING";

	public static final boolean isDebagOn = true;
	private static final boolean isDebagServiceRequestOn = true;
	private static final boolean isDebagServiceResponseOn = true;
	private static final boolean isDebagWorning = true;

	static public void printDebag(String str) {
		if (isDebagOn) {
			if (str != null)
				Log.i(DEBUG, str);
		}

	}

	/**
	 * Logs str in 4000-character pieces, in order, under tag. For 9000 characters i runs from 0 to
	 * 2 and logs 0-4000, 4000-8000 and 8000-9000.
	 */
	static public void printLongMsg(String tag, String str) {
		if (str != null) {
			int maxLogSize = 4000;
			for (int i = 0; i <= str.length() / maxLogSize; i++) {
				int start = i * maxLogSize;
				int end = (i + 1) * maxLogSize;
				end = end > str.length() ? str.length() : end;
				Log.i(tag, str.substring(start, end));
			}
		}
	}

	static public void printDebagServiceRequest(String str) {
		if (isDebagOn && isDebagServiceRequestOn) {
			if (str != null)
				Log.i(DEBUG_SERVICE_REQUEST, str);
		}

	}

	static public void printDebagServiceResponse(String str) {
		if (isDebagOn && isDebagServiceResponseOn) {
			// The placeholders keep a missing or empty reply visible in the log instead of
			// dropping it.
			if (str == null)
				str = "<Response null>";
			else if (str.equals("")) {
				str = "<Response empty>";
			}

			printLongMsg(DEBUG_SERVICE_RESPONSE, str);
		}
	}

	/**
	 * Gated only by isDebagWorning, not by isDebagOn like the other methods.
	 */
	static public void printWorning(String str) {
		if (isDebagWorning) {
			if (str != null) {
				Log.w(REPORT_WORNING, str);
			}
		}
	}
}
