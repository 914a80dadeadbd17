// Stands for the missing part of the chart library: number formatting.
package com.lorvotor.controls;

public class NumberUtil
{
	public static String doubleToString(double value)
	{
		return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long)value) : Double.toString(value);
	}
}
