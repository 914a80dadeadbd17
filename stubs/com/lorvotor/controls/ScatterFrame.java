// Stands for the missing part of the chart library: the points, markers and error bars a scatter series draws in one frame.
package com.lorvotor.controls;

public class ScatterFrame extends Frame
{
	private Dictionary__2<Object, OwnedPoint> _cachedPoints = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _markers = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _linePoints = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _horizontalErrorBars = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _verticalErrorBars = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, double[]> _horizontalErrorBarWidths = new Dictionary__2<Object, double[]>(new TypeInfo(Object.class), new TypeInfo(double[].class));
	private Dictionary__2<Object, double[]> _verticalErrorBarHeights = new Dictionary__2<Object, double[]>(new TypeInfo(Object.class), new TypeInfo(double[].class));
	private PointCollection _points = new PointCollection();
	private PointCollection _trendLine = new PointCollection();

	@Override
	public void interpolate(float p, Frame min, Frame max)
	{
	}

	public Dictionary__2<Object, OwnedPoint> setCachedPoints(Dictionary__2<Object, OwnedPoint> value)
	{
		this._cachedPoints = value;
		return value;
	}

	public Dictionary__2<Object, OwnedPoint> getCachedPoints()
	{
		return this._cachedPoints;
	}

	public Dictionary__2<Object, OwnedPoint> getMarkers()
	{
		return this._markers;
	}

	public Dictionary__2<Object, OwnedPoint> getLinePoints()
	{
		return this._linePoints;
	}

	public Dictionary__2<Object, OwnedPoint> getHorizontalErrorBars()
	{
		return this._horizontalErrorBars;
	}

	public Dictionary__2<Object, OwnedPoint> getVerticalErrorBars()
	{
		return this._verticalErrorBars;
	}

	public Dictionary__2<Object, double[]> getHorizontalErrorBarWidths()
	{
		return this._horizontalErrorBarWidths;
	}

	public Dictionary__2<Object, double[]> getVerticalErrorBarHeights()
	{
		return this._verticalErrorBarHeights;
	}

	public PointCollection getPoints()
	{
		return this._points;
	}

	public PointCollection getTrendLine()
	{
		return this._trendLine;
	}
}
