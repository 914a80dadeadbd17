// Stands for the missing part of the chart library: the exportable data of a polyline segment.
package com.lorvotor.controls;

public class PolylineSegmentData extends SegmentData
{
	private List__1<Point> _points = new List__1<Point>(new TypeInfo(Point.class));

	public PolylineSegmentData(PolyLineSegment segment)
	{
		IEnumerator__1<Point> en = segment.getPoints().getEnumerator();
		while (en.moveNext())
		{
			this._points.add(en.getCurrent());
		}
	}

	@Override
	public String serialize()
	{
		StringBuilder sb = new StringBuilder("{ type: \"Polyline\", points: [");
		for (int i = 0; i < this._points.getCount(); i++)
		{
			sb.append(i == 0 ? "" : ", ").append(serializePoint(this._points.inner[i]));
		}
		return sb.append("] }").toString();
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		for (int i = 0; i < this._points.getCount(); i++)
		{
			this._points.inner[i] = scalePoint(this._points.inner[i], viewport);
		}
	}

	@Override
	public void getPointsOverride(List__1<Point> current, GetPointsSettings settings)
	{
		for (int i = 0; i < this._points.getCount(); i++)
		{
			current.add(new Point(this._points.inner[i].getX(), this._points.inner[i].getY()));
		}
	}
}
