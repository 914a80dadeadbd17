// Stands for the missing part of the chart library: a width and height.
package com.lorvotor.graphics;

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

	public double getHeight()
	{
		return this._height;
	}
}
