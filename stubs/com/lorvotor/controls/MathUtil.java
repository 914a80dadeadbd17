// Stands for the missing part of the chart library: number helpers.
package com.lorvotor.controls;

public class MathUtil
{
	public static double clamp(double value, double minimum, double maximum)
	{
		return Math.max(minimum, Math.min(maximum, value));
	}
}
