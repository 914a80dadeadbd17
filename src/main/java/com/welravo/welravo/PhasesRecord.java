/*
 * Holds one crop phase record with coefficients and dates. The four date strings are private and
 * are read only through getters that pass them through ServicesUtilty.fixDateString, so callers
 * never see the raw server text.
 */
package com.welravo.welravo;

import com.welravo.rest.service.ServicesUtilty;

public class PhasesRecord {
	public String Name;
	public PhenologicalStage PhenologicalStage;
	public NumericValue Eto;
	public NumericValue Etc;
	public double Kc;
	
	private String EstimatedStartDate;
	public String getEstimatedStartDate() { return ServicesUtilty.fixDateString(EstimatedStartDate); }

	private String EstimatedEndDate;
	public String getEstimatedEndDate() { return ServicesUtilty.fixDateString(EstimatedEndDate); }
	
	private String ActualStartDate;
	public String getActualStartDate() { return ServicesUtilty.fixDateString(ActualStartDate); }
	
	private String ActualEndDate;
	public String getActualEndDate() { return ServicesUtilty.fixDateString(ActualEndDate); }
}
