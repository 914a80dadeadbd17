// Stands for the missing part of the chart library: a list of path segments.
package com.lorvotor.controls;

public class PathSegmentCollection extends List__1<PathSegment>
{
	public PathSegmentCollection()
	{
		super(new TypeInfo(PathSegment.class));
	}
}
