// Stands for the missing part of the chart library: bezier curves through points.
package com.lorvotor.controls;

public class PolyBezierSegment extends PathSegment
{
	private PointCollection _points = new PointCollection();

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.POLY_BEZIER;
	}

	public PointCollection getPoints()
	{
		return this._points;
	}
}
