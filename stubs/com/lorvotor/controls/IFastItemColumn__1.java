// Stands for the missing part of the chart library: one column of values read from a series' items.
package com.lorvotor.controls;

public interface IFastItemColumn__1<T>
{
	int getCount();

	T getItem(int index);

	T getMinimum();

	T getMaximum();
}
