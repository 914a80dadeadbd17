/*
 * Response for a farmer forecast update, carrying the resulting model.
 */
package com.welravo.welravo;

public class UpdateAquaCropFarmerForecast extends OperationResponseBase {
	public FarmerForecastModel Model;
}
