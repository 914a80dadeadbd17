/*
 * Response wrapper holding the OperationResponseBase from the report-building call.
 */
package com.welravo.welravo;

public class BuildReportFromTemplateResult {
    public OperationResponseBase BuildReportFromTemplateResult;
}
