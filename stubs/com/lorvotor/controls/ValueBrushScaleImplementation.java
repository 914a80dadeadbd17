// Stands for the missing part of the chart library: a brush scale that picks brushes by value.
package com.lorvotor.controls;

public class ValueBrushScaleImplementation extends BrushScaleImplementation
{
	public Brush getBrushByIndex(int index, IFastItemColumn__1<Double> valueColumn)
	{
		return null;
	}
}
