// Stands for the missing part of the chart library: the exportable data of an arc segment, kept as its end point.
package com.lorvotor.controls;

public class ArcSegmentData extends SegmentData
{
	private Point _point;

	public ArcSegmentData(ArcSegment segment)
	{
		this._point = segment.getPoint();
	}

	@Override
	public String serialize()
	{
		return "{ type: \"Arc\", point: " + serializePoint(this._point) + " }";
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		this._point = scalePoint(this._point, viewport);
	}

	@Override
	public void getPointsOverride(List__1<Point> current, GetPointsSettings settings)
	{
		current.add(new Point(this._point.getX(), this._point.getY()));
	}
}
