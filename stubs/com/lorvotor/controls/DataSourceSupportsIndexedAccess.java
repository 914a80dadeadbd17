// Stands for the missing part of the chart library: rows that can be read by index.
package com.lorvotor.controls;

public interface DataSourceSupportsIndexedAccess
{
	int getActualCount();

	Object getItemAtIndex(int index);
}
