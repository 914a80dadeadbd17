package com.welravo.welravo;

import java.util.ArrayList;

//Json for client GetReportTemplates response
public class GetReportTemplatesResponse extends OperationResponseBase {

    //List of ReportTemplateDTO
    public ArrayList<ReportTemplateDTO> ReportNamesNew;
}
