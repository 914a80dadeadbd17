// Stands for the missing part of the chart library: the scale that picks a brush from a value.
package com.lorvotor.controls;

public class BrushScaleImplementation
{
	public Brush getBrush(int index)
	{
		return null;
	}

	public boolean getIsReady()
	{
		return false;
	}
}
