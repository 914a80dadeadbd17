// Stands for the missing part of the chart library: a cubic Bezier segment of a path figure.
package com.lorvotor.controls;

public class BezierSegment extends PathSegment
{
	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.BEZIER;
	}
}
