// Stands for the missing part of the chart library: works out an automatic axis range; here the range is the data's own.
package com.lorvotor.controls;

public class AutoRangeCalculator
{
	public static void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, boolean isLogarithmic, int logarithmBase, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue)
	{
		actualMinimumValue.value = minimumValue;
		actualMaximumValue.value = maximumValue;
	}
}
