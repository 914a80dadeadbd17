/*
 * Data object with a private map id and no behaviour of its own.
 */
package com.welravo.welravo;

public class Location extends BaseDataObject {

    private String MapId;

    public Location()
    {

    }
}
