// Stands for the missing part of the chart library: where and whether an axis shows its labels.
package com.lorvotor.controls;

public class AxisLabelSettings
{
	private Visibility _visibility = Visibility.VISIBLE;
	private AxisLabelsLocation _location;

	public Visibility getVisibility()
	{
		return this._visibility;
	}

	public AxisLabelsLocation getLocation()
	{
		return this._location;
	}

	public void registerAxis(AxisImplementation axis)
	{
	}
}
