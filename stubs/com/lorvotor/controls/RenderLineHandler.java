// Stands for the missing part of the chart library: draws one axis gridline.
package com.lorvotor.controls;

public abstract class RenderLineHandler
{
	public abstract void invoke(AxisRenderingParametersBase p, GeometryCollection g, double value);
}
