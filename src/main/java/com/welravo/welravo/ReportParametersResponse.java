/*
 * Converts every parameter's widget input to its server string; each parameter's ValueObj must
 * already be set, and Parameters must not be null.
 */
package com.welravo.welravo;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportParametersResponse extends OperationResponseBase implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<ReportParameterDTO> Parameters;
	
	public void setValueForServer()
	{
		for (ReportParameterDTO rp : Parameters) {
			rp.setValueForServer();
		}
		
	}
}
