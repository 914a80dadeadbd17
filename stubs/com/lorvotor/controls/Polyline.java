// Stands for the missing part of the chart library: an open line through points.
package com.lorvotor.controls;

public class Polyline extends Shape
{
	private PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return this._points;
	}
}
