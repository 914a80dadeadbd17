// Stands for the missing part of the chart library: the implementation of a date-time category x-axis.
package com.lorvotor.controls;

public class CategoryDateTimeXAxisImplementation extends CategoryAxisBaseImplementation
{
	public TimeAxisDisplayType getDisplayType()
	{
		return null;
	}
}
