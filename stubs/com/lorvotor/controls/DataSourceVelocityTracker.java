// Stands for the missing part of the chart library: tracks how fast the visible rows move; here it reports no movement.
package com.lorvotor.controls;

public class DataSourceVelocityTracker
{
	public void clear()
	{
	}

	public void trackPoint(Point point)
	{
	}

	public Point getVelocity()
	{
		return new Point(0, 0);
	}
}
