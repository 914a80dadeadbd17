/*
 * Plain holder of a threshold's level and its type string.
 */
package com.welravo.welravo;

public class DataThreshold {
    public double Level;
    public String Type;
}
