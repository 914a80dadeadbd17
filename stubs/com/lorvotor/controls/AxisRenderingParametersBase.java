// Stands for the missing part of the chart library: the values an axis renderer works with.
package com.lorvotor.controls;

public class AxisRenderingParametersBase
{
	private Rect _viewportRect = Rect.getEmpty();
	private Rect _windowRect = Rect.getEmpty();
	private Rect _effectiveViewportRect = Rect.getEmpty();
	private GeometryCollection _axisGeometry;
	private PathRenderingInfo _axisRenderingInfo;
	private PathRenderingInfo _currentRenderingInfo;
	private TickmarkValues _tickmarkValues;
	private double _crossingValue;
	private double _relativeCrossingValue;

	public Rect getViewportRect()
	{
		return this._viewportRect;
	}

	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	public Rect getEffectiveViewportRect()
	{
		return this._effectiveViewportRect;
	}

	public GeometryCollection getAxisGeometry()
	{
		return this._axisGeometry;
	}

	public PathRenderingInfo getAxisRenderingInfo()
	{
		return this._axisRenderingInfo;
	}

	public PathRenderingInfo getCurrentRenderingInfo()
	{
		return this._currentRenderingInfo;
	}

	public TickmarkValues getTickmarkValues()
	{
		return this._tickmarkValues;
	}

	public double getCrossingValue()
	{
		return this._crossingValue;
	}

	public void setCrossingValue(double value)
	{
		this._crossingValue = value;
	}

	public double getRelativeCrossingValue()
	{
		return this._relativeCrossingValue;
	}

	public void setRelativeCrossingValue(double value)
	{
		this._relativeCrossingValue = value;
	}
}
