// Stands for the missing part of the chart library: the internal brush a shape is painted with.
package com.lorvotor.controls;

public class Brush
{
	private int _color;
	private String _fill;

	public int getColor()
	{
		return this._color;
	}

	public void setColor(int value)
	{
		this._color = value;
	}

	public String getFill()
	{
		return this._fill;
	}

	public void setFill(String value)
	{
		this._fill = value;
	}
}
