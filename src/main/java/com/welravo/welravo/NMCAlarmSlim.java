/*
 * Names an alarm by Name and Uid; iconId is transient, so serialization skips it.
 */
package com.welravo.welravo;

public class NMCAlarmSlim {

	public transient int iconId;

	public String Name;
	public String Uid;

}
