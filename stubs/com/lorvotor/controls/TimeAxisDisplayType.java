// Stands for the missing part of the chart library: how a date-time axis places its labels.
package com.lorvotor.controls;

public enum TimeAxisDisplayType
{
	CONTINUOUS
}
