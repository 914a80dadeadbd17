// Stands for the missing part of the chart library: the base of horizontal axis label panels.
package com.lorvotor.controls;

public class HorizontalAxisLabelPanelBase extends AxisLabelPanelBase
{
	public HorizontalAxisLabelPanelBaseView getHorizontalView()
	{
		return null;
	}

	@Override
	public boolean isHorizontalPanel()
	{
		return true;
	}
}
