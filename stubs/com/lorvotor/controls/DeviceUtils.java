// Stands for the missing part of the chart library: device unit conversions.
package com.lorvotor.controls;

public class DeviceUtils
{
	public static double toPixelUnits(double value)
	{
		return value;
	}
}
