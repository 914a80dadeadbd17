/*
 * Pairs a container UID with climate data in one request object.
 */
package com.welravo.welravo;

public class SaveClimateDataRequest {
	public String pContainerUID;
	public ClimateData pClimateData;
}
