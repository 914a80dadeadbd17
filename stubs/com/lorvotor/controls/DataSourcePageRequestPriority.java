// Stands for the missing part of the chart library: how urgently a page of rows is wanted.
package com.lorvotor.controls;

public enum DataSourcePageRequestPriority
{
	LOW, NORMAL, HIGH
}
