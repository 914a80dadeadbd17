/*
 * Wraps a single private soil moisture sensor object reference.
 */
package com.welravo.welravo;

public class SoilMostureSettings
{
    private BaseDataObject SoilMoistureSensor;
}
