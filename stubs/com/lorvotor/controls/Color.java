// Stands for the missing part of the chart library: an ARGB colour.
package com.lorvotor.controls;

public class Color
{
	private int _argb;

	public static Color fromArgb(byte a, byte r, byte g, byte b)
	{
		Color ret = new Color();
		ret._argb = (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
		return ret;
	}

	public int getArgb()
	{
		return this._argb;
	}
}
