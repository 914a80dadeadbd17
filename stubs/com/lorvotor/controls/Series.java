// Stands for the missing part of the chart library: the public base of the chart series, forwarding to its implementation.
package com.lorvotor.controls;

public class Series
{
	private SeriesImplementation _implementation;

	Series(SeriesImplementation implementation)
	{
		this._implementation = implementation;
	}

	SeriesImplementation getImplementation()
	{
		return this._implementation;
	}

	public void setDataSource(Object value)
	{
		this.getImplementation().setItemsSource(value);
	}

	public void setBrush(com.lorvotor.graphics.Brush value)
	{
		this.getImplementation().setBrush(APIConverters.convertBrush(value));
	}

	public void setThickness(double value)
	{
		this.getImplementation().setThickness(value);
	}
}
