// Stands for the missing part of the chart library: the implementation of a bubble series.
package com.lorvotor.controls;

public class BubbleSeriesImplementation extends SeriesImplementation
{
	public Brush getActualMarkerBrush()
	{
		return null;
	}

	public BrushScaleImplementation getFillScale()
	{
		return null;
	}

	public IFastItemColumn__1<Double> getInternalRadiusColumn()
	{
		return null;
	}

	public IFastItemColumn__1<Double> getFillColumn()
	{
		return null;
	}

	public Object getActualLegend()
	{
		return null;
	}
}
