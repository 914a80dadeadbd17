/*
 * Plain holder of receiver settings values, read by Receiver when it builds its tile.
 */
package com.welravo.welravo;

import java.util.Date;

public class ReceiverSettings {
	public String ICUID;
	public boolean UsingRcu;
	public int RSSI_X;
	public int RSSI_Y;
	public String Port;
	public Date LastTransmissionDate;
}
