// Stands for the missing part of the chart library: AxisLabelsLocation.
package com.lorvotor.controls;

public enum AxisLabelsLocation
{
	OUTSIDE_TOP, OUTSIDE_BOTTOM, OUTSIDE_LEFT, OUTSIDE_RIGHT, INSIDE_TOP, INSIDE_BOTTOM, INSIDE_LEFT, INSIDE_RIGHT
}
