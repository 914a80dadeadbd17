// Stands for the missing part of the chart library: MarkerType.
package com.lorvotor.controls;

public enum MarkerType
{
	UNSET, NONE, AUTOMATIC, CIRCLE
}
