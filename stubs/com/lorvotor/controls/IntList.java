// Stands for the missing part of the chart library: a growable list of ints.
package com.lorvotor.controls;

public class IntList extends List__1<Integer>
{
	public IntList()
	{
		super(new TypeInfo(Integer.class));
	}
}
