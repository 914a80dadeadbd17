// Stands for the missing part of the chart library: the implementation base of the legends.
package com.lorvotor.controls;

public abstract class LegendBaseImplementation extends Control
{
	public abstract LegendBaseView createView();

	public void onViewCreated(LegendBaseView view)
	{
	}
}
