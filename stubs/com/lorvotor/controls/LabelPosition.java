// Stands for the missing part of the chart library: where an axis label goes.
package com.lorvotor.controls;

public class LabelPosition
{
	private double _value;

	public LabelPosition(double value)
	{
		this._value = value;
	}

	public double getValue()
	{
		return this._value;
	}
}
