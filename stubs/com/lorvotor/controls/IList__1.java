// Stands for the missing part of the chart library: a typed list reached by index.
package com.lorvotor.controls;

public interface IList__1<T> extends ICollection__1<T>
{
	T setItem(int index, T value);

	T getItem(int index);

	int indexOf(T item);

	void insert(int index, T item);

	void removeAt(int index);
}
