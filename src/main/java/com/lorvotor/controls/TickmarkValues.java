/*
 * Abstract base for tick mark value sets. It stores the major and minor intervals, the minor
 * count, the first and last indexes and the visible maximum, and subclasses supply
 * majorValuesArray and minorValuesArray. The interval, minor and maximum setters are protected, so
 * only subclasses set them, while the indexes can be set from outside.
 */
package com.lorvotor.controls;

abstract class TickmarkValues extends DependencyObject
{

	private double _interval = 0;
	/**
	 * Unlike the other fields this one has no initializer, but it still starts at 0 as a Java
	 * double field.
	 */
	private double _minorInterval;
	private double _actualMinorInterval = 0;
	private int _minorCount = 0;
	private int _firstIndex = 0;
	private int _lastIndex = 0;
	private double _visibleMaximum = 0;
	public TickmarkValues()
	{
		super();

	}

	/**
	 * Only the visible maximum is copied from the parameters, and every other field keeps its
	 * value until a subclass sets it.
	 */
	public void initialize(TickmarkValuesInitializationParameters initializationParameters)
	{
		this.setVisibleMaximum(initializationParameters.getVisibleMaximum());
	}
	protected double setVisibleMaximum(double value)
	{
		this._visibleMaximum = value;
		return value;
	}
	protected double getVisibleMaximum()
	{
		return this._visibleMaximum;
	}
	protected double setInterval(double value)
	{
		this._interval = value;
		return value;
	}
	public double getInterval()
	{
		return this._interval;
	}
	protected double setMinorInterval(double value)
	{
		this._minorInterval = value;
		return value;
	}
	public double getMinorInterval()
	{
		return this._minorInterval;
	}
	protected double setActualMinorInterval(double value)
	{
		this._actualMinorInterval = value;
		return value;
	}
	public double getActualMinorInterval()
	{
		return this._actualMinorInterval;
	}
	public int setFirstIndex(int value)
	{
		this._firstIndex = value;
		return value;
	}
	public int getFirstIndex()
	{
		return this._firstIndex;
	}
	public int setLastIndex(int value)
	{
		this._lastIndex = value;
		return value;
	}
	public int getLastIndex()
	{
		return this._lastIndex;
	}
	protected int setMinorCount(int value)
	{
		this._minorCount = value;
		return value;
	}
	public int getMinorCount()
	{
		return this._minorCount;
	}
	public abstract double[] majorValuesArray();

	public abstract double[] minorValuesArray();

}
