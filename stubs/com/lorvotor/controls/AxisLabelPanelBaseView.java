// Stands for the missing part of the chart library: the view half of an axis label panel.
package com.lorvotor.controls;

public class AxisLabelPanelBaseView
{
}
