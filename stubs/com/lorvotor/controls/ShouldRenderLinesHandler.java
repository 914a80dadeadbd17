// Stands for the missing part of the chart library: tells whether a gridline is drawn.
package com.lorvotor.controls;

public abstract class ShouldRenderLinesHandler
{
	public abstract boolean invoke(AxisRenderingParametersBase p, double value);
}
