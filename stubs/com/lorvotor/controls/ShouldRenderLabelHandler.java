// Stands for the missing part of the chart library: tells whether a label is drawn.
package com.lorvotor.controls;

public abstract class ShouldRenderLabelHandler
{
	public abstract boolean invoke(AxisRenderingParametersBase p, double value, boolean last);
}
