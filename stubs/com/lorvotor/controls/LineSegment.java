// Stands for the missing part of the chart library: a straight line to a point.
package com.lorvotor.controls;

public class LineSegment extends PathSegment
{
	private Point _point;

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.LINE;
	}

	public Point setPoint(Point value)
	{
		this._point = value;
		return value;
	}

	public Point getPoint()
	{
		return this._point;
	}
}
