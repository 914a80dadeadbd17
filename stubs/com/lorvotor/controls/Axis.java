// Stands for the missing part of the chart library: the public base of the chart axes, forwarding to its implementation.
package com.lorvotor.controls;

public abstract class Axis
{
	private AxisImplementation __AxisImplementation;

	AxisImplementation getImplementation()
	{
		return this.__AxisImplementation;
	}

	Axis(AxisImplementation AxisImpl)
	{
		__AxisImplementation = AxisImpl;
	}

	public void setLabel(Object value)
	{
		this.getImplementation().setLabel(value);
	}

	public void setLabelAngle(double value)
	{
		this.getImplementation().setLabelAngle(value);
	}
}
