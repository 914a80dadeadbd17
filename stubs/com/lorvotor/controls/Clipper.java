// Stands for the missing part of the chart library: clips polylines to a rectangle.
package com.lorvotor.controls;

public class Clipper
{
	public Clipper(Rect clip, boolean isClosed)
	{
	}

	public Clipper(double left, double bottom, double right, double top, boolean isClosed)
	{
	}
}
