// Stands for the missing part of the chart library: the marker shape drawn at each point of a series.
package com.lorvotor.controls;

public enum MarkerType
{
	NONE
}
