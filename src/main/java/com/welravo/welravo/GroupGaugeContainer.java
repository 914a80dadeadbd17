/*
 * Gauge container that groups several gauges under one name. validate copies each gauge's validity
 * into isValid and stops at the first invalid gauge. That gauge also names the group when
 * GroupName is null.
 */
package com.welravo.welravo;

import com.welravo.gauge.AGaugeContainer;
import com.welravo.gauge.GaugeDetails;

import java.util.ArrayList;
import java.util.List;

public class GroupGaugeContainer extends AGaugeContainer {

    public String GroupName;
    public ArrayList<GaugeDetails> GaugeDetails;

    @Override
    public void validate() {
        // An empty list leaves isValid unchanged; a null list throws.
        for(GaugeDetails gd: GaugeDetails) {
            isValid = gd.isValid();
            if (!isValid) {
                if (GroupName == null) {
                    GroupName = gd.GaugeName;
                }
                break;
            }
        }
    }

    @Override
    public String getGaugeName() {
        return GroupName;
    }

    @Override
    public List<GaugeDetails> getGaugeDetailsList() {
        return GaugeDetails;
    }
}
