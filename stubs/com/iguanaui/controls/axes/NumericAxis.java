// Stand-in for the missing part of the iguanaui chart library: an axis over a range of numbers.
package com.iguanaui.controls.axes;

public abstract class NumericAxis extends Axis {

	public interface LabelFormatter {
		String format(NumericAxis axis, float item, int precision);
	}

	private float minimumValue;
	private float maximumValue;
	private LabelFormatter labelFormatter;

	public float getMinimumValue() {
		return minimumValue;
	}

	public void setMinimumValue(float minimumValue) {
		this.minimumValue = minimumValue;
	}

	public float getMaximumValue() {
		return maximumValue;
	}

	public void setMaximumValue(float maximumValue) {
		this.maximumValue = maximumValue;
	}

	public LabelFormatter getLabelFormatter() {
		return labelFormatter;
	}

	public void setLabelFormatter(LabelFormatter labelFormatter) {
		this.labelFormatter = labelFormatter;
	}
}
