// Stands for the missing part of the chart library: the implementation base of the chart series.
package com.lorvotor.controls;

public class SeriesImplementation extends Control
{
}
