/*
 * Declares an empty public class with no fields or methods.
 */
package com.welravo.welravo;

public class NMCDosingStationGaugeContainerModelView {
}
