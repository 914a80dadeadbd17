/*
 * A mutable bean: each setter stores its argument unchanged and each getter returns it, with no
 * checks, so a null label passes straight through.
 */
package com.welravo.Models;

/**
 * One chart point: the category label and the value. The chart reads them through the
 * properties "Label" and "Value".
 */
public class TestDataItem {

	private String Label;
	private float Value;

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public float getValue() {
		return Value;
	}

	public void setValue(float value) {
		Value = value;
	}
}
