// Stands for the missing part of the chart library: draws shapes and text on a surface; here it draws nothing.
package com.lorvotor.controls;

public class RenderingContext
{
	private FontInfo _fontInfo;

	public boolean getShouldRender()
	{
		return false;
	}

	public FontInfo setFontInfo(FontInfo value)
	{
		this._fontInfo = value;
		return value;
	}

	public FontInfo getFontInfo()
	{
		return this._fontInfo;
	}

	public double measureTextWidth(String text)
	{
		return 0;
	}

	public void clearRectangle(double left, double top, double width, double height)
	{
	}

	public void renderPolygon(Polygon polygon)
	{
	}

	public void renderTextBlock(TextBlock textBlock)
	{
	}

	public void renderTextBlockInRect(TextBlock textBlock, Rect rect)
	{
	}

	public void save()
	{
	}

	public void restore()
	{
	}
}
