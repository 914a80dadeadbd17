// Stands for the missing part of the chart library: clips polylines to a rectangle; here it passes every point through to its target.
package com.lorvotor.controls;

public class Clipper
{
	private boolean _isClosed;
	private PointCollection _target;

	public Clipper(Rect clip, boolean isClosed)
	{
		this._isClosed = isClosed;
	}

	public Clipper(double left, double bottom, double right, double top, boolean isClosed)
	{
		this._isClosed = isClosed;
	}

	public boolean getIsClosed()
	{
		return this._isClosed;
	}

	public void setIsClosed(boolean value)
	{
		this._isClosed = value;
	}

	public void setTarget(PointCollection value)
	{
		this._target = value;
	}

	public void add(Point point)
	{
		if (this._target != null) this._target.add(point);
	}
}
