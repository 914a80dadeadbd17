/*
 * Plain text element holding its text, a fill brush and a cached text width.
 */
package com.lorvotor.controls;

class TextBlock extends FrameworkElement
{

	public TextBlock()
	{
		super();

	}

	private String _text;
	public String setText(String value)
	{
		// The width cache is reset to -1 only when the text actually changes, so setting identical
		// text keeps the cached width.
		if (StringHelper.areNotEqual(this._text, value))
		{
			this._text = value;
			this.setTextWidthCache(-1d);
		}
		return value;
	}
	public String getText()
	{
		return this._text;
	}
	private Brush _fill;
	public Brush setFill(Brush value)
	{
		this._fill = value;
		return value;
	}
	public Brush getFill()
	{
		return this._fill;
	}
	private double _textWidthCache;
	public double setTextWidthCache(double value)
	{
		this._textWidthCache = value;
		return value;
	}
	public double getTextWidthCache()
	{
		return this._textWidthCache;
	}

}
