// Stands for the missing part of the chart library: AxisOrientation.
package com.lorvotor.controls;

public enum AxisOrientation
{
	HORIZONTAL, VERTICAL
}
