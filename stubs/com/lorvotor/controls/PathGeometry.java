// Stands for the missing part of the chart library: a geometry made of path figures.
package com.lorvotor.controls;

public class PathGeometry
{
	private PathFigureCollection _figures = new PathFigureCollection();

	public PathFigureCollection setFigures(PathFigureCollection value)
	{
		this._figures = value;
		return value;
	}

	public PathFigureCollection getFigures()
	{
		return this._figures;
	}
}
