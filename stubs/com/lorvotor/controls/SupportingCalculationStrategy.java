// Stands for the missing part of the chart library: a calculation other indicators build on, such as a moving average.
package com.lorvotor.controls;

public abstract class SupportingCalculationStrategy
{
	public abstract IEnumerable__1<Double> invoke(IEnumerable__1<Double> values, int period);
}
