// Stands for the missing part of the chart library: a point.
package com.lorvotor.graphics;

public class Point
{
	private double _x;
	private double _y;

	public Point()
	{
	}

	public Point(double x, double y)
	{
		this._x = x;
		this._y = y;
	}

	public double getX()
	{
		return this._x;
	}

	public void setX(double value)
	{
		this._x = value;
	}

	public double getY()
	{
		return this._y;
	}

	public void setY(double value)
	{
		this._y = value;
	}
}
