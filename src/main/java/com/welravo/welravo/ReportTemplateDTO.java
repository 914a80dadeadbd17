/*
 * Report template key and name; toString yields Name for display in lists.
 */
package com.welravo.welravo;

public class ReportTemplateDTO {
	public String Key;
	public String Name;
	
	@Override
	public String toString()
	{
		return Name;
	}
}
