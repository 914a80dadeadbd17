/*
 * A water-properties object that also carries a Control reference.
 */
package com.welravo.welravo;

public class PumpStation extends BaseDataObjectWaterProperties {
	public BaseDataObject Control;
}
