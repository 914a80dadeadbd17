// Stands for the missing part of the chart library: the public base of range category series.
package com.lorvotor.controls;

public abstract class RangeCategorySeries extends Series
{
	RangeCategorySeries(SeriesImplementation implementation)
	{
		super(implementation);
	}
}
