// Stands for the missing part of the chart library: the kind of change to a pie chart data list.
package com.lorvotor.controls.util;

public enum DataListChangeType
{
	ADD, REMOVE, REPLACE, RESET
}
