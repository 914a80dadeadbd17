// Stands for the missing part of the chart library: the exportable data of a path segment.
package com.lorvotor.controls;

public abstract class SegmentData
{
	public abstract String serialize();

	public abstract void scaleByViewport(Rect viewport);

	public abstract void getPointsOverride(List__1<Point> current, GetPointsSettings settings);

	protected static Point scalePoint(Point point, Rect viewport)
	{
		return new Point((point.getX() - viewport._left) / viewport._width, (point.getY() - viewport._top) / viewport._height);
	}

	protected static String serializePoint(Point point)
	{
		return "{ x: " + point.getX() + ", y: " + point.getY() + " }";
	}
}
