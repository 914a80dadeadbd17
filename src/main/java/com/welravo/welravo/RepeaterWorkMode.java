/*
 * Two repeater work modes; the trailing comments give each constant's ordinal.
 */
package com.welravo.welravo;

public enum RepeaterWorkMode {

	Serial, // 0
	Parallel, // 1

}
