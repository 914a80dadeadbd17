// Stands for the missing part of the chart library: the plain horizontal axis label panel.
package com.lorvotor.controls;

public class HorizontalAxisLabelPanel extends HorizontalAxisLabelPanelBase
{
}
