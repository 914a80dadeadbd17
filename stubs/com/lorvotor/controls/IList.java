// Stands for the missing part of the chart library: an untyped list reached by index.
package com.lorvotor.controls;

public interface IList extends ICollection
{
	Object getItemObject(int index);

	int indexOfObject(Object value);
}
