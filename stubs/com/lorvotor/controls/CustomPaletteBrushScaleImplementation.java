// Stands for the missing part of the chart library: a brush scale with its own palette.
package com.lorvotor.controls;

public class CustomPaletteBrushScaleImplementation extends BrushScaleImplementation
{
	public Brush getBrush(int index, int count)
	{
		return null;
	}
}
