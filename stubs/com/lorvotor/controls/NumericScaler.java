// Stands for the missing part of the chart library: maps the values of a numeric axis to pixels.
package com.lorvotor.controls;

public abstract class NumericScaler
{
	public static Rect unitRect = new Rect(0, 0, 1, 1);

	protected double cachedActualMinimumValue;
	private double _actualMinimumValue;
	private double _actualMaximumValue;

	public double getActualMinimumValue()
	{
		return this._actualMinimumValue;
	}

	public double setActualMinimumValue(double value)
	{
		double oldValue = this._actualMinimumValue;
		this._actualMinimumValue = value;
		this.onPropertyChanged("ActualMinimumValue", oldValue, value);
		return value;
	}

	public double getActualMaximumValue()
	{
		return this._actualMaximumValue;
	}

	public double setActualMaximumValue(double value)
	{
		double oldValue = this._actualMaximumValue;
		this._actualMaximumValue = value;
		this.onPropertyChanged("ActualMaximumValue", oldValue, value);
		return value;
	}

	public double getActualRange()
	{
		return this._actualMaximumValue - this._actualMinimumValue;
	}

	protected void onPropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		if ("ActualMinimumValue".equals(propertyName))
		{
			this.cachedActualMinimumValue = this._actualMinimumValue;
		}
	}

	public abstract void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue);

	public abstract double getScaledValue(double unscaledValue, ScalerParamsImplementation p);

	public abstract double getUnscaledValue(double scaledValue, ScalerParamsImplementation p);

	public void getScaledValueList(IList__1<Double> unscaledValues, int startIndex, int count, ScalerParamsImplementation p)
	{
		for (int i = startIndex; i < startIndex + count; i++)
		{
			unscaledValues.setItem(i, this.getScaledValue(unscaledValues.getItem(i), p));
		}
	}

	public void getUnscaledValueList(IList__1<Double> scaledValues, int startIndex, int count, ScalerParamsImplementation p)
	{
		for (int i = startIndex; i < startIndex + count; i++)
		{
			scaledValues.setItem(i, this.getUnscaledValue(scaledValues.getItem(i), p));
		}
	}
}
