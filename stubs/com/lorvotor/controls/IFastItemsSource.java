// Stands for the missing part of the chart library: indexed access to a series' items and their columns.
package com.lorvotor.controls;

public interface IFastItemsSource
{
	int getCount();

	Object getItem(int index);

	int indexOf(Object item);

	void deregisterColumn(IFastItemColumn__1<?> column);
}
