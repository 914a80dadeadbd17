/*
 * Flags for which locations to refresh, plus object statuses.
 */
package com.welravo.welravo;

import com.welravo.rest.service.ObjectStatusDTO;

import java.util.List;

public class UpdateInfo {
	
	public boolean updateLocation;
	public boolean updateLocations;
	public List<ObjectStatusDTO> Statuses;
	
}
