// Stands for the missing part of the chart library: where an axis places its labels.
package com.lorvotor.controls;

public enum AxisLabelsLocation
{
	OUTSIDE_TOP, OUTSIDE_BOTTOM, INSIDE_TOP, INSIDE_BOTTOM, INSIDE_LEFT, INSIDE_RIGHT
}
