// Stands for the missing part of the chart library: how a financial indicator is drawn.
package com.lorvotor.controls;

public enum IndicatorDisplayType
{
	LINE
}
