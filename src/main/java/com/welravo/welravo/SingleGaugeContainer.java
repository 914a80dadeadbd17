/*
 * Gauge container backed by a list of gauge details and named after the first entry.
 */
package com.welravo.welravo;

import com.welravo.gauge.AGaugeContainer;
import com.welravo.gauge.GaugeDetails;

import java.util.List;

public class SingleGaugeContainer extends AGaugeContainer {
    public List<GaugeDetails> GaugeDetails;

    @Override
    public void validate() {
        // Each pass overwrites isValid, so it ends holding the last entry's result; an empty list
        // leaves it unchanged.
        for (GaugeDetails gd : GaugeDetails) {
            isValid = gd.isValid();
        }
    }

    @Override
    public String getGaugeName() {
        return GaugeDetails == null || GaugeDetails.size() < 1 ? "" : GaugeDetails.get(0).GaugeName;
    }

    @Override
    public List<GaugeDetails> getGaugeDetailsList() {
        return GaugeDetails;
    }
}
