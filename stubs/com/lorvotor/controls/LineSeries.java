// Stands for the missing part of the chart library: a category series drawn as a line.
package com.lorvotor.controls;

public class LineSeries extends HorizontalAnchoredCategorySeries
{
	public LineSeries()
	{
		super(new SeriesImplementation());
	}
}
