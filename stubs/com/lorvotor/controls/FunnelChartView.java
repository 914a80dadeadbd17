// Stands for the missing part of the chart library: the funnel chart view.
package com.lorvotor.controls;

public class FunnelChartView
{
}
