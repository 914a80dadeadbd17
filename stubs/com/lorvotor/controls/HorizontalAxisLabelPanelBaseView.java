// Stands for the missing part of the chart library: the view half of a horizontal axis label panel.
package com.lorvotor.controls;

public class HorizontalAxisLabelPanelBaseView extends AxisLabelPanelBaseView
{
	public HorizontalAxisLabelPanelBaseView(HorizontalAxisLabelPanelBase model)
	{
		super(model);
	}
}
