// Stands for the missing part of the chart library: the exported data of a gradient stop.
package com.lorvotor.controls;

public class GradientStopData
{
	private Brush _brush;
	private double _offset;

	public void setBrush(Brush value)
	{
		this._brush = value;
	}

	public void setOffset(double value)
	{
		this._offset = value;
	}
}
