// Stands for the missing part of the chart library: converts between the public graphics types and the internal ones.
package com.lorvotor.controls;

public class APIConverters
{
	public static Point convertPoint(com.lorvotor.graphics.Point value)
	{
		return value == null ? null : new Point(value.getX(), value.getY());
	}

	public static com.lorvotor.graphics.Point convertPoint(Point value)
	{
		return value == null ? null : new com.lorvotor.graphics.Point(value.getX(), value.getY());
	}

	public static com.lorvotor.graphics.Rect convertRect(Rect value)
	{
		return value == null ? null : new com.lorvotor.graphics.Rect(value._left, value._top, value._width, value._height);
	}

	/**
	 * Only a solid colour crosses over; other public brushes give a brush without colour.
	 */
	public static Brush convertBrush(com.lorvotor.graphics.Brush value)
	{
		if (value == null) return null;
		Brush ret = new Brush();
		if (value instanceof com.lorvotor.graphics.SolidColorBrush)
		{
			int c = ((com.lorvotor.graphics.SolidColorBrush)value).getColor();
			ret.setColor(Color.fromArgb((byte)(c >>> 24), (byte)(c >>> 16), (byte)(c >>> 8), (byte)c));
		}
		return ret;
	}

	public static com.lorvotor.graphics.Brush convertBrush(Brush value)
	{
		return value == null ? null : new com.lorvotor.graphics.SolidColorBrush(value.getColor() == null ? 0 : value.getColor().getArgb());
	}
}
