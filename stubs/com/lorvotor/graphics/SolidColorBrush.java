// Stands for the missing part of the chart library: a brush of one colour.
package com.lorvotor.graphics;

public class SolidColorBrush extends Brush
{
	private int _color;

	public SolidColorBrush(int color)
	{
		this._color = color;
	}

	public int getColor()
	{
		return this._color;
	}

	@Override
	public BrushType getBrushType()
	{
		return BrushType.SOLID;
	}
}
