/*
 * Holds X and Y scale factors and the center point the scaling is about, as plain fields whose
 * setters return the value given. All four fields start at 0 after the empty constructor.
 */
package com.lorvotor.controls;

/**
 * Represents ScaleTransform class.
 */
class ScaleTransform extends Transform
{
	private double _scaleX;

	public ScaleTransform()
	{
	}
	public double setScaleX(double value)
	{
		_scaleX = value;
		return value;
	}
	public double getScaleX()
	{
		return _scaleX;
	}

	private double _scaleY;
	public double setScaleY(double value)
	{
		_scaleY = value;
		return value;
	}
	public double getScaleY()
	{
		return _scaleY;
	}

	private double _centerX;
	public double setCenterX(double value)
	{
		_centerX = value;
		return value;
	}
	public double getCenterX()
	{
		return _centerX;
	}

	private double _centerY;
	public double setCenterY(double value)
	{
		_centerY = value;
		return value;
	}
	public double getCenterY()
	{
		return _centerY;
	}
}
