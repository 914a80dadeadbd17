// Stands for the missing part of the chart library: the exported shapes of a series.
package com.lorvotor.controls;

public class SeriesVisualData
{
	private List__1<IVisualData> _shapes = new List__1<IVisualData>(new TypeInfo(IVisualData.class));

	public List__1<IVisualData> getShapes()
	{
		return this._shapes;
	}
}
