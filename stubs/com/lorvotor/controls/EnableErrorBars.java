// Stands for the missing part of the chart library: which sides of a point show error bars.
package com.lorvotor.controls;

public enum EnableErrorBars
{
	BOTH, POSITIVE, NEGATIVE
}
