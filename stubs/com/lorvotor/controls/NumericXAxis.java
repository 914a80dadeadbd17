// Stands for the missing part of the chart library: the numeric x-axis, forwarding to its implementation.
package com.lorvotor.controls;

public class NumericXAxis extends Axis
{
	private NumericXAxisImplementation __NumericXAxisImplementation;

	NumericXAxisImplementation getImplementation()
	{
		return this.__NumericXAxisImplementation;
	}

	public NumericXAxis()
	{
		this(new NumericXAxisImplementation());
	}

	NumericXAxis(NumericXAxisImplementation NumericXAxisImpl)
	{
		super(NumericXAxisImpl);
		__NumericXAxisImplementation = NumericXAxisImpl;
	}
}
