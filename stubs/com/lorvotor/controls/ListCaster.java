// Stands for the missing part of the chart library: views a list as another list type.
package com.lorvotor.controls;

public class ListCaster
{
	public static IList__1<Integer> toIListInt(IntList list)
	{
		return list;
	}
}
