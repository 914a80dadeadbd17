// Stands for the missing part of the chart library: a font and its size.
package com.lorvotor.controls;

public class FontInfo
{
	private double _fontSize;

	public double getFontSize()
	{
		return this._fontSize;
	}

	public void setFontSize(double value)
	{
		this._fontSize = value;
	}

	public FontInfo copyFontInfo()
	{
		FontInfo ret = new FontInfo();
		ret._fontSize = this._fontSize;
		return ret;
	}
}
