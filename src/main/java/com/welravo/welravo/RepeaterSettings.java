/*
 * Repeater settings; the constructor starts ID empty and WorkMode at Parallel so that display code
 * never sees them null.
 */
package com.welravo.welravo;

public class RepeaterSettings {
	public String ID;
	public int RSSI_X;
	public int RSSI_Y;
	public RepeaterWorkMode WorkMode;
	public int Repeating;
	public int DelayTime;
	public RepeaterSettings () {
		ID = "";
		WorkMode = RepeaterWorkMode.Parallel;
	}

}
