/*
 * Plain data holder for an irrigation valve's three delays, its normally-open flag and its
 * nominal, maximum and minimum flows.
 */
package com.welravo.welravo;

import com.welravo.rest.service.TimeSpan;

public class IrrigationValveSettings
{
	public TimeSpan OpeningDelay;
	public TimeSpan ClosingDelay;
	public TimeSpan OverlappingDelay;
	public boolean NormallyOpen;
	public NumericValue NominalFlow;
	public NumericValue MaximumFlow;
	public NumericValue MinimumFlow;
}
