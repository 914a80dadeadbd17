// Stands for the missing part of the chart library: logarithm helpers.
package com.lorvotor.controls;

public class MathHelpers
{
	public static double logBase(double value, double base)
	{
		return Math.log(value) / Math.log(base);
	}
}
