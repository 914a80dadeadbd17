/*
 * Data holder pairing farmer forecast irrigation events with a farmer forecast string.
 */
package com.welravo.welravo;

public class Model {

	public FarmerForecastModel[] IrrigationEvents;
	public String FarmerForecast;
}
