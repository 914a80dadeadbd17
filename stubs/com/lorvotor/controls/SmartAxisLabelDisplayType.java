// Stands for the missing part of the chart library: how the smart axis labels avoid each other.
package com.lorvotor.controls;

public enum SmartAxisLabelDisplayType
{
	WRAP,
	STAGGER,
	ROTATE
}
