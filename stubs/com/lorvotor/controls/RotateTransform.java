// Stands for the missing part of the chart library: a rotation of an element about a centre.
package com.lorvotor.controls;

public class RotateTransform extends Transform
{
	private double _angle;

	public double setAngle(double value)
	{
		this._angle = value;
		return value;
	}

	public double getAngle()
	{
		return this._angle;
	}

	private double _centerX;

	public double setCenterX(double value)
	{
		this._centerX = value;
		return value;
	}

	public double getCenterX()
	{
		return this._centerX;
	}

	private double _centerY;

	public double setCenterY(double value)
	{
		this._centerY = value;
		return value;
	}

	public double getCenterY()
	{
		return this._centerY;
	}
}
