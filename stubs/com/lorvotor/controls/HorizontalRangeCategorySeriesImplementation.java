// Stands for the missing part of the chart library: the implementation of horizontal range category series, which keeps its axes and computes nothing.
package com.lorvotor.controls;

public class HorizontalRangeCategorySeriesImplementation extends SeriesImplementation
{
	private CategoryAxisBaseImplementation _xAxis;
	private NumericYAxisImplementation _yAxis;

	public CategoryAxisBaseImplementation getXAxis()
	{
		return this._xAxis;
	}

	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		this._xAxis = value;
		return value;
	}

	public NumericYAxisImplementation getYAxis()
	{
		return this._yAxis;
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		this._yAxis = value;
		return value;
	}

	public boolean getIsRange()
	{
		return true;
	}

	public double getOffsetValue()
	{
		return 0;
	}

	public double getCategoryWidth()
	{
		return 0;
	}

	public int getNextOrExactIndex(Point world, boolean skipUnknowns)
	{
		return -1;
	}

	public int getPreviousOrExactIndex(Point world, boolean skipUnknowns)
	{
		return -1;
	}

	public double getSeriesValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return Double.NaN;
	}

	public double getSeriesLowValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return Double.NaN;
	}

	public double getSeriesHighValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return Double.NaN;
	}

	public Point getSeriesHighValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return null;
	}

	public Point getSeriesLowValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return null;
	}

	public Point getSeriesValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return null;
	}

	public boolean canUseAsYAxis(Object axis)
	{
		return axis instanceof NumericYAxisImplementation;
	}

	public boolean canUseAsXAxis(Object axis)
	{
		return axis instanceof CategoryAxisBaseImplementation;
	}
}
