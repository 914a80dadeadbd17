/*
 * Plain data holder for pump timing and electrical values. The two run times start as default
 * TimeSpan instances.
 */
package com.welravo.welravo;

import com.welravo.rest.service.TimeSpan;

public class PumpSettings {
	public TimeSpan PreRunTime = new TimeSpan();
	public TimeSpan PostRunTime = new TimeSpan();
	public double InrushCurrent;
	public double NominalCurrent;
	public double Curve;
	public double Efficiency;
}
