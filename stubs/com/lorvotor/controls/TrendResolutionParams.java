// Stands for the missing part of the chart library: the resolution and rectangles a trend line is made for.
package com.lorvotor.controls;

public class TrendResolutionParams
{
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

	private Rect _viewport;

	public Rect setViewport(Rect value)
	{
		this._viewport = value;
		return value;
	}

	public Rect getViewport()
	{
		return this._viewport;
	}

	private Rect _window;

	public Rect setWindow(Rect value)
	{
		this._window = value;
		return value;
	}

	public Rect getWindow()
	{
		return this._window;
	}
}
