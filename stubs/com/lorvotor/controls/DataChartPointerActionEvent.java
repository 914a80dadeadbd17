// Stands for the missing part of the chart library: a pointer press or release over a chart series.
package com.lorvotor.controls;

public class DataChartPointerActionEvent
{
}
