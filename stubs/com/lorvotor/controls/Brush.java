// Stands for the missing part of the chart library: the internal brush a shape is painted with.
package com.lorvotor.controls;

public class Brush
{
	private Color _color;
	private String _fill;

	public Color getColor()
	{
		return this._color;
	}

	public void setColor(Color value)
	{
		this._color = value;
	}

	public void setFill(String value)
	{
		this._fill = value;
	}
}
