// Stands for the missing part of the chart library: a width and height.
package com.lorvotor.controls;

public class Size
{
	private double _width;
	private double _height;

	public Size(double width, double height)
	{
		this._width = width;
		this._height = height;
	}

	public double getWidth()
	{
		return this._width;
	}

	public double setWidth(double value)
	{
		this._width = value;
		return value;
	}

	public double setHeight(double value)
	{
		this._height = value;
		return value;
	}

	public double getHeight()
	{
		return this._height;
	}
}
