// Stands for the missing part of the chart library: straight lines through points.
package com.lorvotor.controls;

public class PolyLineSegment extends PathSegment
{
	private PointCollection _points = new PointCollection();

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.POLY_LINE;
	}

	public PointCollection setPoints(PointCollection value)
	{
		this._points = value;
		return value;
	}

	public PointCollection getPoints()
	{
		return this._points;
	}
}
