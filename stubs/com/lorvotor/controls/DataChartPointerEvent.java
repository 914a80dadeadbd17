// Stands for the missing part of the chart library: a pointer event over a chart series.
package com.lorvotor.controls;

public class DataChartPointerEvent
{
}
