/*
 * Operation response carrying one gauge container read from JSON.
 */
package com.welravo.welravo;

import com.welravo.gauge.AGaugeContainer;

public class GaugeContainerResponse extends OperationResponseBase {
    public AGaugeContainer GaugeContainer;
}
