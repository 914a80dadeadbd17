// Stands for the missing part of the chart library: the unit an axis extent is given in.
package com.lorvotor.controls;

public enum AxisExtentType
{
	PIXEL, PERCENT
}
