// Stands for the missing part of the chart library: the public base of category series anchored on a category x-axis and a numeric y-axis.
package com.lorvotor.controls;

public abstract class HorizontalAnchoredCategorySeries extends Series
{
	private CategoryAxisBase _xAxis;
	private NumericYAxis _yAxis;
	private String _valueMemberPath;
	private MarkerType _markerType;

	HorizontalAnchoredCategorySeries(SeriesImplementation implementation)
	{
		super(implementation);
	}

	public double getItemSpan()
	{
		return 0;
	}

	public CategoryAxisBase getXAxis()
	{
		return this._xAxis;
	}

	public void setXAxis(CategoryAxisBase value)
	{
		this._xAxis = value;
	}

	public NumericYAxis getYAxis()
	{
		return this._yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		this._yAxis = value;
	}

	public String getValueMemberPath()
	{
		return this._valueMemberPath;
	}

	public void setValueMemberPath(String value)
	{
		this._valueMemberPath = value;
	}

	public void setMarkerType(MarkerType value)
	{
		this._markerType = value;
	}
}
