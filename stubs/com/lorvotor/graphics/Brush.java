// Stands for the missing part of the chart library: the public brush a chart element is painted with.
package com.lorvotor.graphics;

public abstract class Brush
{
	public abstract BrushType getBrushType();
}
