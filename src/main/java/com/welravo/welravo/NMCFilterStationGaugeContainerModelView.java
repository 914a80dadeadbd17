/*
 * An empty placeholder class with no fields or methods.
 */
package com.welravo.welravo;

public class NMCFilterStationGaugeContainerModelView {
}
