/*
 * Bundles the window, viewport and effective viewport rectangles and an inversion flag for
 * scaling, as public mutable fields. The three-argument constructor sets the effective viewport to
 * Rect.getEmpty().
 */
package com.lorvotor.controls;

class ScalerParamsImplementation
{
//#region ctor

public ScalerParamsImplementation(Rect window, Rect viewport, boolean inverted, Rect effectiveViewport)
{
	windowRect = window;
	viewportRect = viewport;
	effectiveViewportRect = effectiveViewport;
	isInverted = inverted;
}

public ScalerParamsImplementation(Rect window, Rect viewport, boolean inverted)
{
	windowRect = window;
	viewportRect = viewport;
	effectiveViewportRect = Rect.getEmpty();
	isInverted = inverted;
}

public Rect windowRect;

public Rect viewportRect;

public boolean isInverted;

public Rect effectiveViewportRect;
//#endregion
}
