// Stands for the missing part of the chart library: the old and new range of an axis.
package com.lorvotor.controls;

public class AxisRangeChangedEventArgs
{
	private double _oldMinimumValue;
	private double _minimumValue;
	private double _oldMaximumValue;
	private double _maximumValue;

	public AxisRangeChangedEventArgs(double oldMinimumValue, double minimumValue, double oldMaximumValue, double maximumValue)
	{
		this._oldMinimumValue = oldMinimumValue;
		this._minimumValue = minimumValue;
		this._oldMaximumValue = oldMaximumValue;
		this._maximumValue = maximumValue;
	}
}
