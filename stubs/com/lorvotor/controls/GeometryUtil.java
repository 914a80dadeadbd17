// Stands for the missing part of the chart library: geometry helpers.
package com.lorvotor.controls;

public class GeometryUtil
{
	/**
	 * Brings an angle in degrees into 0 (inclusive) to 360 (exclusive).
	 */
	public static double simplifyAngle(double angle)
	{
		double ret = angle % 360.0;
		return ret < 0 ? ret + 360.0 : ret;
	}
}
