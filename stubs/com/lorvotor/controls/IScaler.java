// Stands for the missing part of the chart library: converts between data values and pixel positions.
package com.lorvotor.controls;

public interface IScaler
{
	double getScaledValue(double unscaledValue, ScalerParamsImplementation p);

	void getScaledValueList(IList__1<Double> unscaledValues, int startIndex, int count, ScalerParamsImplementation p);

	double getUnscaledValue(double scaledValue, ScalerParamsImplementation p);

	void getUnscaledValueList(IList__1<Double> scaledValues, int startIndex, int count, ScalerParamsImplementation p);
}
