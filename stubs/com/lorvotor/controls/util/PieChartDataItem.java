// Stands for the missing part of the chart library: one slice of a pie chart.
package com.lorvotor.controls.util;

public class PieChartDataItem
{
	private String _label;
	private double _value;

	public String getLabel()
	{
		return this._label;
	}

	public void setLabel(String value)
	{
		this._label = value;
	}

	public double getValue()
	{
		return this._value;
	}

	public void setValue(double value)
	{
		this._value = value;
	}
}
