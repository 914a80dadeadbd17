// Stands for the missing part of the chart library: a closed shape through points.
package com.lorvotor.controls;

public class Polygon extends Shape
{
	private PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return this._points;
	}
}
