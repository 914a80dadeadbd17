// Stands for the missing part of the chart library: an elliptical arc to a point.
package com.lorvotor.controls;

public class ArcSegment extends PathSegment
{
	private boolean _isLargeArc;
	private Point _point;
	private double _rotationAngle;
	private Size _size;
	private SweepDirection _sweepDirection;

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.ARC;
	}

	public boolean setIsLargeArc(boolean value)
	{
		this._isLargeArc = value;
		return value;
	}

	public boolean getIsLargeArc()
	{
		return this._isLargeArc;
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

	public double setRotationAngle(double value)
	{
		this._rotationAngle = value;
		return value;
	}

	public double getRotationAngle()
	{
		return this._rotationAngle;
	}

	public Size setSize(Size value)
	{
		this._size = value;
		return value;
	}

	public Size getSize()
	{
		return this._size;
	}

	public SweepDirection setSweepDirection(SweepDirection value)
	{
		this._sweepDirection = value;
		return value;
	}

	public SweepDirection getSweepDirection()
	{
		return this._sweepDirection;
	}
}
