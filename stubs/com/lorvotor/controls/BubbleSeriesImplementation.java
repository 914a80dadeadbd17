// Stands for the missing part of the chart library: the implementation of a bubble series.
package com.lorvotor.controls;

public class BubbleSeriesImplementation extends SeriesImplementation
{
}
