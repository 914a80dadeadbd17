// Stands for the missing part of the chart library: the exported data of a gradient.
package com.lorvotor.controls;

public class GradientData
{
	private final List__1<GradientStopData> _gradientStops = new List__1<GradientStopData>(new TypeInfo(GradientStopData.class));

	public List__1<GradientStopData> getGradientStops()
	{
		return this._gradientStops;
	}
}
