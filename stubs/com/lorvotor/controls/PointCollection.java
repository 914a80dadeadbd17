// Stands for the missing part of the chart library: a list of points.
package com.lorvotor.controls;

public class PointCollection extends List__1<Point>
{
	public PointCollection()
	{
		super(new TypeInfo(Point.class));
	}
}
