// Stands for the missing part of the chart library: the implementation of horizontal range category series.
package com.lorvotor.controls;

public class HorizontalRangeCategorySeriesImplementation extends SeriesImplementation
{
}
