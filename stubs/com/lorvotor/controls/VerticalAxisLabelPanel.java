// Stands for the missing part of the chart library: the panel of labels of a vertical axis.
package com.lorvotor.controls;

public class VerticalAxisLabelPanel extends AxisLabelPanelBase
{
}
