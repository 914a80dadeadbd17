// Stands for the missing part of the chart library: the exportable data of a Bezier segment, which carries no points here.
package com.lorvotor.controls;

public class BezierSegmentData extends SegmentData
{
	public BezierSegmentData(BezierSegment segment)
	{
	}

	@Override
	public String serialize()
	{
		return "{ type: \"Bezier\" }";
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
	}

	@Override
	public void getPointsOverride(List__1<Point> current, GetPointsSettings settings)
	{
	}
}
