// Stands for the missing part of the chart library: one layer of a stacked series.
package com.lorvotor.controls;

public class StackedFragmentSeriesImplementation extends SeriesImplementation
{
	public void updateAreaFillOpacity()
	{
	}
}
