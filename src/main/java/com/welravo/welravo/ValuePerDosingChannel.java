/*
 * Value for one dosing channel, as a number or time span.
 */
package com.welravo.welravo;

import com.welravo.rest.service.TimeSpan;

public class ValuePerDosingChannel {

	public String ChannelID;
	public DosingChannelReact Reaction;
	public int Value;
	public TimeSpan TimeValue;
	
}
