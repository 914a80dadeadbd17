// Stands for the missing part of the chart library: colour helpers.
package com.lorvotor.controls;

public class ColorUtil
{
	public static Color getColor(Brush brush)
	{
		int c = brush.getColor();
		return Color.fromArgb((byte)(c >>> 24), (byte)(c >>> 16), (byte)(c >>> 8), (byte)c);
	}
}
