// Stands for the missing part of the chart library: FastItemsSourceEventAction.
package com.lorvotor.controls;

public enum FastItemsSourceEventAction
{
	CHANGE, INSERT, REMOVE, REPLACE, RESET
}
