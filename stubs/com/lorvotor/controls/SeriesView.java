// Stands for the missing part of the chart library: the view half of a series; it keeps its rectangles and draws nothing.
package com.lorvotor.controls;

public class SeriesView
{
	private Rect _windowRect = new Rect(0, 0, 1, 1);
	private Rect _viewport = Rect.getEmpty();

	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	public Rect setWindowRect(Rect value)
	{
		this._windowRect = value;
		return value;
	}

	public Rect getViewport()
	{
		return this._viewport;
	}

	public Rect setViewport(Rect value)
	{
		this._viewport = value;
		return value;
	}

	public boolean hasSurface()
	{
		return false;
	}

	public void prepSurface(RenderSurface surface)
	{
	}

	public void prepAltSurface(RenderSurface surface)
	{
	}
}
