// Stands for the missing part of the chart library: a filled visual element.
package com.lorvotor.controls;

public class Shape extends UIElement
{
	private Brush _fill;
	private boolean _isHitTestVisible = true;

	public boolean setIsHitTestVisible(boolean value)
	{
		this._isHitTestVisible = value;
		return value;
	}

	public boolean getIsHitTestVisible()
	{
		return this._isHitTestVisible;
	}

	public Brush setFill(Brush value)
	{
		this._fill = value;
		return value;
	}

	public Brush getFill()
	{
		return this._fill;
	}
}
