// Stands for the missing part of the chart library: a value passed by reference.
package com.lorvotor.controls;

public class ByRefParam<T>
{
	public T value;

	public ByRefParam(T value)
	{
		this.value = value;
	}
}
