// Stands for the missing part of the chart library: picks the category interval between axis labels.
package com.lorvotor.controls;

public class LinearCategorySnapper
{
	private static final double MINIMUM_PIXELS_PER_INTERVAL = 40.0;
	private double _interval;

	public LinearCategorySnapper(double visibleMinimum, double visibleMaximum, double resolution, double interval, CategoryMode categoryMode)
	{
		if (!Double.isNaN(interval) && interval > 0)
		{
			this._interval = interval;
		}
		else
		{
			double intervals = Math.max(1.0, Math.floor(resolution / MINIMUM_PIXELS_PER_INTERVAL));
			this._interval = Math.max(1.0, Math.ceil((visibleMaximum - visibleMinimum) / intervals));
		}
	}

	public double getInterval()
	{
		return this._interval;
	}
}
