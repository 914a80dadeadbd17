// Stands for the missing part of the chart library: the implementation base of indicators computed by a strategy.
package com.lorvotor.controls;

public abstract class StrategyBasedIndicatorImplementation extends SeriesImplementation
{
	private IndicatorDisplayType _displayType;
	private Brush _trendLineBrush;
	private TrendLineType _trendLineType;
	private int _trendLinePeriod;

	protected abstract IndicatorCalculationStrategy getCalculationStrategy();

	protected abstract Class<?> getStyleKeyType();

	protected int periodOverride()
	{
		return 0;
	}

	protected int shortPeriodOverride()
	{
		return 0;
	}

	protected int longPeriodOverride()
	{
		return 0;
	}

	protected static DependencyProperty createPeriodProperty(int defaultValue, Class<?> ownerType)
	{
		return DependencyProperty.register("Period", Integer.class, ownerType, new PropertyMetadata(defaultValue, null));
	}

	protected static DependencyProperty createShortPeriodProperty(int defaultValue, Class<?> ownerType)
	{
		return DependencyProperty.register("ShortPeriod", Integer.class, ownerType, new PropertyMetadata(defaultValue, null));
	}

	protected static DependencyProperty createLongPeriodProperty(int defaultValue, Class<?> ownerType)
	{
		return DependencyProperty.register("LongPeriod", Integer.class, ownerType, new PropertyMetadata(defaultValue, null));
	}

	public IndicatorDisplayType setDisplayType(IndicatorDisplayType value)
	{
		this._displayType = value;
		return value;
	}

	public IndicatorDisplayType getDisplayType()
	{
		return this._displayType;
	}

	public Brush setTrendLineBrush(Brush value)
	{
		this._trendLineBrush = value;
		return value;
	}

	public Brush getTrendLineBrush()
	{
		return this._trendLineBrush;
	}

	public TrendLineType setTrendLineType(TrendLineType value)
	{
		this._trendLineType = value;
		return value;
	}

	public TrendLineType getTrendLineType()
	{
		return this._trendLineType;
	}

	public int setTrendLinePeriod(int value)
	{
		this._trendLinePeriod = value;
		return value;
	}

	public int getTrendLinePeriod()
	{
		return this._trendLinePeriod;
	}
}
