// Stands for the missing part of the chart library: the exported data of a Bezier segment.
package com.lorvotor.controls;

public class BezierSegmentData extends SegmentData
{
	public BezierSegmentData(BezierSegment segment)
	{
	}
}
