// Stands for the missing part of the chart library: the order of a sort.
package com.lorvotor.controls;

public enum SortDirection
{
	ASCENDING,
	DESCENDING
}
