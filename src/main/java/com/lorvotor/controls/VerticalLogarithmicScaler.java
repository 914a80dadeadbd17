/*
 * Converts numeric data values to vertical pixel positions on a logarithmic scale and back. It
 * uses the same two paths as the linear scaler: through the effective viewport when that is not
 * empty, otherwise straight from the window into the viewport. Values are normalized between
 * getLogActualMinimumValue() and getLogActualMaximumValue(), then flipped unless inverted.
 */
package com.lorvotor.controls;

class VerticalLogarithmicScaler extends LogarithmicScaler
{
    @Override
    public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
    {
	    if (!p.effectiveViewportRect.getIsEmpty())
	    {
		    scaledValue = p.windowRect._top + p.windowRect._height * (scaledValue - p.viewportRect._top) / p.viewportRect._height;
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
		    scaledValue = (scaledValue - p.viewportRect._top) / p.viewportRect._height;
		    scaledValue = p.viewportRect._top + p.viewportRect._height * (scaledValue - p.windowRect._top) / p.windowRect._height;
		    return scaledValue;
	    }
	    else
	    {
		    return getScaledValue(unscaledValue, p.windowRect, p.viewportRect, p.isInverted);
	    }

    }

    private double getScaledValue(double unscaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
   {
        // NaN is passed through unchanged instead of being placed on the axis.
        if (Double.isNaN(unscaledValue))
	        return Double.NaN;

	    double val;
	    // A value of zero or less has no real logarithm, so it is drawn at the position of
	    // cachedActualMinimumValue.
	    if (unscaledValue <= 0)
	    {
		    val = (Math.log(cachedActualMinimumValue) - getLogActualMinimumValue()) / (getLogActualMaximumValue() - getLogActualMinimumValue());
	    }
	    else
	    {
		    // If the log bounds are 0 and ln 100, the value 10 gives ln 10 / ln 100 = 0.5.
		    val = (Math.log(unscaledValue) - getLogActualMinimumValue()) / (getLogActualMaximumValue() - getLogActualMinimumValue());
	    }

	    if (!isInverted)
		    val = 1 - val;
	    return viewportRect._top + viewportRect._height * (val - windowRect._top) / windowRect._height;
    }

    private double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
    {
        double val = windowRect._top + windowRect._height * (scaledValue - viewportRect._top) / viewportRect._height;
        if (!isInverted)
            val = 1 - val;
        // This inverts the normalization above: the fraction 0.5 with the same bounds gives
        // exp(0.5 * ln 100) = 10.
        return Math.exp(val * (getLogActualMaximumValue() - getLogActualMinimumValue()) + getLogActualMinimumValue());
    }
}
