// Stands for the missing part of the chart library: a page of rows a virtual data provider loaded.
package com.lorvotor.controls;

public interface DataSourcePage
{
	int pageIndex();

	DataSourceSchema schema();

	int count();

	Object getItemAtIndex(int index);

	Object getItemValueAtIndex(int index, String valueName);
}
