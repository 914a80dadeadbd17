// Stands for the missing part of the chart library: the kind of trend line a series draws.
package com.lorvotor.controls;

public enum TrendLineType
{
	NONE,
	SIMPLE_AVERAGE
}
