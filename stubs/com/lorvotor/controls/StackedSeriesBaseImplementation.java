// Stands for the missing part of the chart library: the implementation base of stacked series; it keeps its layers and lays out nothing.
package com.lorvotor.controls;

public abstract class StackedSeriesBaseImplementation extends MarkerSeriesImplementation
{
	public static class FramePreparer
	{
		public double getOffset(AxisImplementation axis, Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
		{
			return 0;
		}
	}

	public static class BucketCalculator
	{
		public void calculateBuckets(double resolution)
		{
		}
	}

	public static class CategoryView
	{
		private BucketCalculator _bucketCalculator = new BucketCalculator();

		public BucketCalculator getBucketCalculator()
		{
			return this._bucketCalculator;
		}
	}

	private FramePreparer _framePreparer = new FramePreparer();
	private CategoryView _categoryView = new CategoryView();
	private List__1<StackedFragmentSeriesImplementation> _actualSeries = new List__1<StackedFragmentSeriesImplementation>(new TypeInfo(StackedFragmentSeriesImplementation.class));
	private double _areaFillOpacity = Double.NaN;
	private double _actualAreaFillOpacity;

	public FramePreparer getFramePreparer()
	{
		return this._framePreparer;
	}

	public CategoryView getCategoryView()
	{
		return this._categoryView;
	}

	public List__1<StackedFragmentSeriesImplementation> getActualSeries()
	{
		return this._actualSeries;
	}

	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		return null;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public abstract double getOffsetValue();

	public abstract double getCategoryWidth();

	public abstract AxisImplementation fetchXAxis();

	public abstract AxisImplementation fetchYAxis();

	public abstract boolean updateNumericAxisRange();

	public double getAreaFillOpacity()
	{
		return this._areaFillOpacity;
	}

	public double setAreaFillOpacity(double value)
	{
		this._areaFillOpacity = value;
		return value;
	}

	public double getActualAreaFillOpacity()
	{
		return this._actualAreaFillOpacity;
	}

	public double setActualAreaFillOpacity(double value)
	{
		this._actualAreaFillOpacity = value;
		return value;
	}

	protected void registerForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.registerSeries(this);
		}
	}

	protected void deregisterForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.deregisterSeries(this);
		}
	}

	protected void updateActualAreaFillOpacity()
	{
	}
}
