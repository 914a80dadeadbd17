// Stands for the missing part of the chart library: the widths of the four sides of a frame.
package com.lorvotor.controls;

public class Thickness
{
	private double _left;

	public double setLeft(double value)
	{
		this._left = value;
		return value;
	}

	public double getLeft()
	{
		return this._left;
	}

	private double _top;

	public double setTop(double value)
	{
		this._top = value;
		return value;
	}

	public double getTop()
	{
		return this._top;
	}

	private double _right;

	public double setRight(double value)
	{
		this._right = value;
		return value;
	}

	public double getRight()
	{
		return this._right;
	}

	private double _bottom;

	public double setBottom(double value)
	{
		this._bottom = value;
		return value;
	}

	public double getBottom()
	{
		return this._bottom;
	}
}
