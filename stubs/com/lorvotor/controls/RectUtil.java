// Stands for the missing part of the chart library: rectangle helpers.
package com.lorvotor.controls;

public class RectUtil
{
	public static Rect rotateAboutPoint(Rect rect, double centerX, double centerY, double angle)
	{
		double radians = angle * Math.PI / 180.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		double[] xs = { rect._left, rect._right, rect._right, rect._left };
		double[] ys = { rect._top, rect._top, rect._bottom, rect._bottom };
		double left = Double.POSITIVE_INFINITY;
		double top = Double.POSITIVE_INFINITY;
		double right = Double.NEGATIVE_INFINITY;
		double bottom = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < 4; i++)
		{
			double x = centerX + (xs[i] - centerX) * cos - (ys[i] - centerY) * sin;
			double y = centerY + (xs[i] - centerX) * sin + (ys[i] - centerY) * cos;
			left = Math.min(left, x);
			top = Math.min(top, y);
			right = Math.max(right, x);
			bottom = Math.max(bottom, y);
		}
		return new Rect(left, top, right - left, bottom - top);
	}
}
