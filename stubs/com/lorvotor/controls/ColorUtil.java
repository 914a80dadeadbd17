// Stands for the missing part of the chart library: colour helpers.
package com.lorvotor.controls;

public class ColorUtil
{
	public static Color getColor(Brush brush)
	{
		return brush.getColor();
	}
}
