// Stands for the missing part of the chart library: DataSourcePageRequestPriority.
package com.lorvotor.controls;

public enum DataSourcePageRequestPriority
{
	LOW, NORMAL, HIGH
}
