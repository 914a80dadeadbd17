// Stands for the missing part of the chart library: the public base of stacked series, forwarding to its implementation.
package com.lorvotor.controls;

public abstract class StackedSeriesBase extends Series
{
	private StackedSeriesBaseImplementation __StackedSeriesBaseImplementation;

	StackedSeriesBaseImplementation getImplementation()
	{
		return this.__StackedSeriesBaseImplementation;
	}

	StackedSeriesBase(StackedSeriesBaseImplementation StackedSeriesBaseImpl)
	{
		super(StackedSeriesBaseImpl);
		__StackedSeriesBaseImplementation = StackedSeriesBaseImpl;
	}

	public boolean getIsVertical()
	{
		return this.getImplementation().getIsVertical();
	}

	public double getOffsetValue()
	{
		return this.getImplementation().getOffsetValue();
	}

	public double getCategoryWidth()
	{
		return this.getImplementation().getCategoryWidth();
	}
}
