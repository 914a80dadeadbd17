// Stands for the missing part of the chart library: the view half of a chart; it has no container and draws nothing.
package com.lorvotor.controls;

public class SeriesViewerView
{
	public double getFontHeight()
	{
		return 0;
	}

	public double getSeriesViewerViewContainerWidth()
	{
		return 0;
	}

	public double getSeriesViewerViewContainerHeight()
	{
		return 0;
	}

	public double getDefaultAreaFillOpacity()
	{
		return 1;
	}
}
