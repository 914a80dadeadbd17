// Stands for the missing part of the chart library: AxisExtentType.
package com.lorvotor.controls;

public enum AxisExtentType
{
	PIXEL, PERCENT
}
