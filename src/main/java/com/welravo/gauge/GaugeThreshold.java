/*
 * Data for one coloured threshold: anchor, colour, activity, direction.
 */
package com.welravo.gauge;

public class GaugeThreshold {

	public String Name;
	public double AnchorValue;
	public int Color;
	public boolean Active;
	public ThresholdActivationMode ThresholdActivationMode;

}
