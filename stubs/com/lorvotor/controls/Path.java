// Stands for the missing part of the chart library: a shape drawn from a geometry.
package com.lorvotor.controls;

public class Path extends Shape
{
	private PathGeometry _data;

	public PathGeometry setData(PathGeometry value)
	{
		this._data = value;
		return value;
	}

	public PathGeometry getData()
	{
		return this._data;
	}
}
