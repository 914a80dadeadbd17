// Stands for the missing part of the chart library: a growable list of doubles.
package com.lorvotor.controls;

public class DoubleList extends List__1<Double>
{
	public DoubleList()
	{
		super(new TypeInfo(Double.class));
	}
}
