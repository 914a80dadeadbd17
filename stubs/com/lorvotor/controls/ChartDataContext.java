// Stands for the missing part of the chart library: the data a legend item shows.
package com.lorvotor.controls;

public class ChartDataContext
{
}
