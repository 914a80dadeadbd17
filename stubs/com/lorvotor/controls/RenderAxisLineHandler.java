// Stands for the missing part of the chart library: draws the axis line.
package com.lorvotor.controls;

public abstract class RenderAxisLineHandler
{
	public abstract void invoke(AxisRenderingParametersBase p);
}
