// Stands for the missing part of the chart library: draws one axis strip.
package com.lorvotor.controls;

public abstract class RenderStripHandler
{
	public abstract void invoke(AxisRenderingParametersBase p, GeometryCollection g, double start, double end);
}
