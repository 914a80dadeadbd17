// Stands for the missing part of the chart library: the numeric y-axis, forwarding to its implementation.
package com.lorvotor.controls;

public class NumericYAxis extends Axis
{
	private NumericYAxisImplementation __NumericYAxisImplementation;

	NumericYAxisImplementation getImplementation()
	{
		return this.__NumericYAxisImplementation;
	}

	public NumericYAxis()
	{
		this(new NumericYAxisImplementation());
	}

	NumericYAxis(NumericYAxisImplementation NumericYAxisImpl)
	{
		super(NumericYAxisImpl);
		__NumericYAxisImplementation = NumericYAxisImpl;
	}
}
