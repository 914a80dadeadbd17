// Stands for the missing part of the chart library: the view half of an axis.
package com.lorvotor.controls;

public class AxisView
{
}
