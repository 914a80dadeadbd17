// Stands for the missing part of the chart library: the implementation of the numeric x-axis.
package com.lorvotor.controls;

public class NumericXAxisImplementation extends StraightNumericAxisBaseImplementation
{
	@Override
	public NumericScaler createScalerOverride()
	{
		return this.getIsLogarithmic() || this.getScaleMode() == NumericScaleMode.LOGARITHMIC ? new HorizontalLogarithmicScaler() : new HorizontalLinearScaler();
	}

	@Override
	protected NumericScaler createLinearScaler()
	{
		return new HorizontalLinearScaler();
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		return this.getActualScaler().getScaledValue(unscaledValue, p);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		return this.getActualScaler().getUnscaledValue(scaledValue, p);
	}
}
