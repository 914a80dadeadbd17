// Stands for the missing part of the chart library: the tallest label measured for a font size.
package com.lorvotor.controls;

public class FontMappingInfo
{
	private String _tallestLabel;
	private double _tallestLabelHeight;
	private double _fontHeight;

	public void setTallestLabel(String value)
	{
		this._tallestLabel = value;
	}

	public double getTallestLabelHeight()
	{
		return this._tallestLabelHeight;
	}

	public void setTallestLabelHeight(double value)
	{
		this._tallestLabelHeight = value;
	}

	public double getFontHeight()
	{
		return this._fontHeight;
	}

	public void setFontHeight(double value)
	{
		this._fontHeight = value;
	}
}
