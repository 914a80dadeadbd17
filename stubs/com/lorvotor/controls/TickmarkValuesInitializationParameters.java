// Stands for the missing part of the chart library: the visible range and resolution tick marks are made for.
package com.lorvotor.controls;

public class TickmarkValuesInitializationParameters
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
