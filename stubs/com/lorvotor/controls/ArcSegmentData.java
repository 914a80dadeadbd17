// Stands for the missing part of the chart library: the exported data of an arc segment.
package com.lorvotor.controls;

public class ArcSegmentData extends SegmentData
{
	public ArcSegmentData(ArcSegment segment)
	{
	}
}
