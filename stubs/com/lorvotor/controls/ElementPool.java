// Stands for the missing part of the chart library: the pool of label elements an axis keeps, by count.
package com.lorvotor.controls;

public class ElementPool
{
	private int _count;

	public int getCount()
	{
		return this._count;
	}

	public void setCount(int value)
	{
		this._count = value;
	}
}
