/*
 * Request body pairing forecast event values with a block UID.
 */
package com.welravo.welravo;

import java.util.List;

//Json for ForecastUpdateRequest
public class ForecastUpdateRequest {

    public List<EventValue> pValues;
    public String pBlockUID;
}
