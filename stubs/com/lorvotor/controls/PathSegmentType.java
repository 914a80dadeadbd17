// Stands for the missing part of the chart library: the kind of a path segment.
package com.lorvotor.controls;

public enum PathSegmentType
{
	LINE,
	POLY_LINE,
	ARC,
	BEZIER,
	POLY_BEZIER
}
