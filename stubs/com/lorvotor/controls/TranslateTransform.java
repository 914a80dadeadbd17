// Stands for the missing part of the chart library: a move of an element.
package com.lorvotor.controls;

public class TranslateTransform extends Transform
{
	private double _x;

	public double setX(double value)
	{
		this._x = value;
		return value;
	}

	public double getX()
	{
		return this._x;
	}

	private double _y;

	public double setY(double value)
	{
		this._y = value;
		return value;
	}

	public double getY()
	{
		return this._y;
	}
}
