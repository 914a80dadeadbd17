// Stands for the missing part of the chart library: a list of path figures.
package com.lorvotor.controls;

public class PathFigureCollection extends List__1<PathFigure>
{
	public PathFigureCollection()
	{
		super(new TypeInfo(PathFigure.class));
	}
}
