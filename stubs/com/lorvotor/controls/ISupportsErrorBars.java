// Stands for the missing part of the chart library: a series that can show error bars.
package com.lorvotor.controls;

public interface ISupportsErrorBars
{
	AxisImplementation getGetErrorBarsXAxis();

	AxisImplementation getGetErrorBarsYAxis();
}
