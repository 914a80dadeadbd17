// Stands for the missing part of the chart library: a category series drawn as a filled area.
package com.lorvotor.controls;

public class AreaSeries extends HorizontalAnchoredCategorySeries
{
	public AreaSeries()
	{
		super(new SeriesImplementation());
	}
}
