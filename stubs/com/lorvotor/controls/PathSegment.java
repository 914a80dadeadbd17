// Stands for the missing part of the chart library: a piece of a path figure.
package com.lorvotor.controls;

public abstract class PathSegment
{
	public abstract PathSegmentType getType();
}
