/*
 * Request payload naming a report template, the target object, and a list of report parameters.
 */
package com.welravo.welravo;

import java.util.ArrayList;

public class BuildReportFromTemplateReqest {

    public String pTemplateKey;
    public String pObjectUID;
    public ArrayList<ReportParameterDTO> pParameters;
}
