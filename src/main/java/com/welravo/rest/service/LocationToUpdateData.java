/*
 * Plain holder of two public string fields, Uid and ClassId, with no behaviour.
 */
package com.welravo.rest.service;

public class LocationToUpdateData {
    public String Uid;
    public String ClassId;
}
