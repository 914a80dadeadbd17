// Stands for the missing part of the chart library: a visible range of an axis and its resolution.
package com.lorvotor.controls;

public class RangeInfo
{
	private double _visibleMinimum;

	public double setVisibleMinimum(double value)
	{
		this._visibleMinimum = value;
		return value;
	}

	public double getVisibleMinimum()
	{
		return this._visibleMinimum;
	}

	private double _visibleMaximum;

	public double setVisibleMaximum(double value)
	{
		this._visibleMaximum = value;
		return value;
	}

	public double getVisibleMaximum()
	{
		return this._visibleMaximum;
	}

	private double _resolution;

	public double setResolution(double value)
	{
		this._resolution = value;
		return value;
	}

	public double getResolution()
	{
		return this._resolution;
	}
}
