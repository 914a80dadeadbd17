// Stands for the missing part of the chart library: the exported data of a gradient stop.
package com.lorvotor.controls;

public class GradientStopData
{
}
