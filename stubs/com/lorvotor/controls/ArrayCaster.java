// Stands for the missing part of the chart library: array conversions.
package com.lorvotor.controls;

public class ArrayCaster
{
	public static double[] toDoubleArray(IList__1<Double> values)
	{
		double[] ret = new double[values.getCount()];
		for (int i = 0; i < ret.length; i++) ret[i] = values.getItem(i);
		return ret;
	}
}
