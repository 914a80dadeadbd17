// Stands for the missing part of the chart library: the implementation base of the category axes.
package com.lorvotor.controls;

public abstract class CategoryAxisBaseImplementation extends AxisImplementation
{
	protected int cachedItemsCount;
	private Object _itemsSource;
	private IFastItemsSource _fastItemsSource;
	private double _gap = Double.NaN;
	private double _overlap = Double.NaN;
	private int _mode2GroupCount;
	private CategoryMode _categoryMode = CategoryMode.MODE0;

	public boolean getUseSmartAxis()
	{
		return false;
	}

	public Object getItemsSource()
	{
		return this._itemsSource;
	}

	public void setItemsSource(Object value)
	{
		this._itemsSource = value;
	}

	public IFastItemsSource getFastItemsSource()
	{
		return this._fastItemsSource;
	}

	public double getGap()
	{
		return this._gap;
	}

	public double getOverlap()
	{
		return this._overlap;
	}

	public int getMode2GroupCount()
	{
		return this._mode2GroupCount;
	}

	public CategoryMode getCategoryMode()
	{
		return this._categoryMode;
	}

	public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		return 0;
	}

	public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		return 0;
	}

	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		return 0;
	}

	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		return this.getScaledValue(unscaledValue, p);
	}

	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		return this.getUnscaledValue(scaledValue, p);
	}

	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		return scaledValue;
	}

	public Rect getCategoryBoundingBox(Point point, boolean useInterpolation, double singularWidth)
	{
		return Rect.getEmpty();
	}

	public Rect getCategoryBoundingBoxHelper(Point point, boolean useInterpolation, double singularWidth, boolean isVertical)
	{
		return Rect.getEmpty();
	}
}
