// Stands for the missing part of the chart library: the implementation of the waterfall series.
package com.lorvotor.controls;

public class WaterfallSeriesImplementation extends SeriesImplementation
{
	private Brush _negativeBrush;
	private double _radiusX;
	private double _radiusY;

	public Brush getNegativeBrush()
	{
		return this._negativeBrush;
	}

	public Brush setNegativeBrush(Brush value)
	{
		this._negativeBrush = value;
		return value;
	}

	public double getRadiusX()
	{
		return this._radiusX;
	}

	public double setRadiusX(double value)
	{
		this._radiusX = value;
		return value;
	}

	public double getRadiusY()
	{
		return this._radiusY;
	}

	public double setRadiusY(double value)
	{
		this._radiusY = value;
		return value;
	}

	public double getItemSpan()
	{
		return 0;
	}
}
