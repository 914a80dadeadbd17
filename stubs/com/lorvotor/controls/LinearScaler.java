// Stands for the missing part of the chart library: a scaler that maps values linearly.
package com.lorvotor.controls;

public abstract class LinearScaler extends NumericScaler
{
	@Override
	public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue)
	{
		AutoRangeCalculator.calculateRange(target, minimumValue, maximumValue, false, target.getLogarithmBase(), actualMinimumValue, actualMaximumValue);
	}
}
