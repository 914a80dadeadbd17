/*
 * Provides a viewport that is always empty: both output rectangles and the effective viewport are
 * Rect.getEmpty().
 */
package com.lorvotor.controls;

class DefaultProvidesViewport implements IProvidesViewport
{
	public void getViewportViewInfo(ByRefParam<Rect> viewportRect, ByRefParam<Rect> windowRect)
	{

		viewportRect.value = Rect.getEmpty();
		windowRect.value = Rect.getEmpty();
	}
	
	public Rect getEffectiveViewport()
	{
		return Rect.getEmpty();
	}

}
