// Stands for the missing part of the chart library: the view half of a numeric y-axis.
package com.lorvotor.controls;

public class NumericYAxisView extends AxisView
{
	public NumericYAxisView(NumericYAxisImplementation model)
	{
	}
}
