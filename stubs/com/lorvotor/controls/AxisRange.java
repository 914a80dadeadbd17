// Stands for the missing part of the chart library: a minimum and maximum an axis range spans.
package com.lorvotor.controls;

public class AxisRange
{
	private double _minimum;
	private double _maximum;

	public AxisRange(double minimum, double maximum)
	{
		this._minimum = minimum;
		this._maximum = maximum;
	}
}
