// Stands for the missing part of the chart library: one frame of a chart animation.
package com.lorvotor.controls;

public abstract class Frame
{
	public abstract void interpolate(float p, Frame min, Frame max);
}
