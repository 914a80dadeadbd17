/*
 * Converts numeric data values to vertical pixel positions on a linear scale and back, one at a
 * time or as a list rewritten in place. Each public method chooses between two paths. When the
 * effective viewport is not empty, the value is placed in the effective viewport against the unit
 * rectangle and then mapped through the window and viewport rectangles. Otherwise it maps straight
 * from the window into the viewport. Values are normalized with cachedActualMinimumValue and
 * getActualRange(), and flipped with 1 - v unless isInverted is set.
 */
package com.lorvotor.controls;

class VerticalLinearScaler extends LinearScaler
{
    @Override
    public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
    {
	    if (!p.effectiveViewportRect.getIsEmpty())
	    {
		    // Turns the pixel into a window fraction. With viewport top 0 and height 100 and
		    // window top 0 and height 1, the value 50 gives 0.5.
		    scaledValue = p.windowRect._top + p.windowRect._height * (scaledValue - p.viewportRect._top) / p.viewportRect._height;
		    // Scales the fraction back over the viewport, so 0.5 becomes 50, before it is inverted
		    // against the effective viewport.
		    scaledValue = scaledValue * p.viewportRect._height + p.viewportRect._top;
		    return getUnscaledValue(scaledValue, NumericScaler.unitRect, p.effectiveViewportRect, p.isInverted);
	    }
	    else
	    {
		    return getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, p.isInverted);
	    }

    }

    @Override
    public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
    {
	    double scaledValue;
	    if (!p.effectiveViewportRect.getIsEmpty())
	    {
		    scaledValue = getScaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, p.isInverted);
		    // Each step undoes a step of getUnscaledValue in reverse order: this makes a viewport
		    // fraction, and the next line zooms it through the window.
		    scaledValue = (scaledValue - p.viewportRect._top) / p.viewportRect._height;
		    scaledValue = p.viewportRect._top + p.viewportRect._height * (scaledValue - p.windowRect._top) / p.windowRect._height;
		    return scaledValue;
	    }
	    else
	    {
		    return getScaledValue(unscaledValue, p.windowRect, p.viewportRect, p.isInverted);
	    }

    }

    /**
     * Returns null unless the list casts to Double[], so the loop falls back to getItem and
     * setItem.
     */
    private double[] asArray(IList__1<Double> values)
   {
        if (Caster.dynamicCast(values, Double[].class) != null)
	        return (double[]) ArrayCaster.toDoubleArray(values);
	    else
		    return null;

    }

    @Override
    public void getScaledValueList(IList__1<Double> unscaledValues, int startIndex, int count, ScalerParamsImplementation p)
    {
	    Rect windowRect = p.windowRect;
	    Rect viewportRect = p.viewportRect;
	    Rect effectiveViewportRect = p.effectiveViewportRect;
	    boolean isInverted = p.isInverted;
	    // The rectangles and range are read once into locals before the loop.
	    boolean useEffectiveRect = !effectiveViewportRect.getIsEmpty();
	    double actualRange = getActualRange();
	    double minimumValue = cachedActualMinimumValue;
	    double effectiveTop = effectiveViewportRect._top;
	    double effectiveHeight = effectiveViewportRect._height;
	    double unitTop = 0, unitHeight = 1;
	    double windowTop = windowRect._top, windowHeight = windowRect._height;
	    double viewportTop = viewportRect._top, viewportHeight = viewportRect._height;
	    double[] input = asArray(unscaledValues);
	    boolean useArray = input != null;
	    // The count items from startIndex on are rewritten in place.
	    for (int i = startIndex; i < startIndex + count; i++)
	    {
		    double unscaledValue = useArray ? input[i] : unscaledValues.getItem(i).doubleValue();
		    if (useEffectiveRect)
		    {
			    // Uses the same normalization and flip as the private getScaledValue helper.
			    double scaledValue = (unscaledValue - minimumValue) / actualRange;
			    if (!isInverted)
				    scaledValue = 1 - scaledValue;
			    scaledValue = effectiveTop + (scaledValue - unitTop) * effectiveHeight / unitHeight;
			    // This is the algebraic merge of the two window and viewport steps in
			    // getScaledValue. With f = (s - viewportTop) / viewportHeight, viewportTop +
			    // viewportHeight * (f - windowTop) / windowHeight simplifies to this line.
			    scaledValue = viewportTop + (scaledValue - viewportTop - windowTop * viewportHeight) / windowHeight;
			    if (useArray)
				    input[i] = scaledValue;
			    else
				    unscaledValues.setItem(i, scaledValue);
		    }
		    else
		    {
			    double scaledValue = (unscaledValue - minimumValue) / actualRange;
			    if (!isInverted)
				    scaledValue = 1 - scaledValue;
			    scaledValue = viewportTop + ((scaledValue - windowTop) * viewportHeight) / windowHeight;
			    if (useArray)
				    input[i] = scaledValue;
			    else
				    unscaledValues.setItem(i, scaledValue);
		    }

	    }

    }

    /**
     * With minimum 10 and range 20, the value 15 gives 0.25, which flips to 0.75. With window top
     * 0 and height 1 and viewport top 0 and height 200, the result is 150. A zero range or height
     * divides by zero and yields Infinity or NaN, not an exception.
     */
    private double getScaledValue(double unscaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
   {
        double val = (unscaledValue - cachedActualMinimumValue) / getActualRange();
	    if (!isInverted)
	    {
		    val = 1 - val;
	    }

	    return viewportRect._top + viewportRect._height * (val - windowRect._top) / windowRect._height;
    }

    /**
     * This is the exact inverse of the helper above: 150 gives 0.75, which flips to 0.25, and 10 +
     * 20 * 0.25 returns 15.
     */
    private double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
    {
	    double val = windowRect._top + windowRect._height * (scaledValue - viewportRect._top) / viewportRect._height;
	    if (!isInverted)
	    {
		    val = 1 - val;
	    }

	    return cachedActualMinimumValue + getActualRange() * val;
    }
}
