// Stands for the missing part of the chart library: IndicatorDisplayType.
package com.lorvotor.controls;

public enum IndicatorDisplayType
{
	LINE, AREA, COLUMN
}
