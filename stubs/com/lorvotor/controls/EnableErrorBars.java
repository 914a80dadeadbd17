// Stands for the missing part of the chart library: EnableErrorBars.
package com.lorvotor.controls;

public enum EnableErrorBars
{
	NONE, BOTH, POSITIVE, NEGATIVE
}
