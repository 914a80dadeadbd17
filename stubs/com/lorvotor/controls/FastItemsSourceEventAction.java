// Stands for the missing part of the chart library: the kind of change to a series' items.
package com.lorvotor.controls;

public enum FastItemsSourceEventAction
{
	CHANGE
}
