// Stands for the missing part of the chart library: the base of an axis label panel.
package com.lorvotor.controls;

public class AxisLabelPanelBase extends Control
{
}
