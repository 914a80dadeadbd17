/*
 * Declares an empty public class holding no fields or methods.
 */
package com.welravo.welravo;

public class NMCProIrrigationControllerGaugeModelView 
{
}
