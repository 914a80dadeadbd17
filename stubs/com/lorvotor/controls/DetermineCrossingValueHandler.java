// Stands for the missing part of the chart library: finds where an axis crosses the other axis.
package com.lorvotor.controls;

public abstract class DetermineCrossingValueHandler
{
	public abstract void invoke(AxisRenderingParametersBase p);
}
