// Stands for the missing part of the chart library: the kind of change of a collection.
package com.lorvotor.controls;

public enum NotifyCollectionChangedAction
{
	ADD,
	REMOVE,
	REPLACE,
	RESET
}
