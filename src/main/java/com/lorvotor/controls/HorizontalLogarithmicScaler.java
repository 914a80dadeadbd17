package com.lorvotor.controls;

/**
 * Same pixel mapping as the linear scaler, but the fraction is taken between the logs of the
 * actual minimum and maximum.
 */
class HorizontalLogarithmicScaler extends LogarithmicScaler
{
	/** 
	 * Converts a value of space coordinate along the X axis to a value of this scale.
	 * @param scaledValue The value of space coordinate along the X axis.
	 * @param p The instance of ScalerParams .
	 * @return The value of this scale.
	 */
	public double getUnscaledValue(double scaledValue, com.lorvotor.controls.ScalerParamsImplementation p)
	{
		// The effective-rect path mirrors getScaledValue in reverse order, so the two stay
		// inverses.
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double __scaledValue_;
			__scaledValue_ = p.windowRect._left + p.windowRect._width * (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			__scaledValue_ = p.viewportRect._width * __scaledValue_ + p.viewportRect._left;
			return this.getUnscaledValue(__scaledValue_, NumericScaler.unitRect, p.effectiveViewportRect, p.isInverted);
		}
		else
			return this.getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, p.isInverted);
	}
	/** 
	 * Converts a value in this scale to a value of space coordinate along the X axis.
	 * @param unscaledValue The value of this scale.
	 * @param p The instance of ScalerParams .
	 * @return Value of space coordinate along the X axis.
	 */
	public double getScaledValue(double unscaledValue, com.lorvotor.controls.ScalerParamsImplementation p)
	{
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double __scaledValue;
			__scaledValue = this.getScaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, p.isInverted);
			__scaledValue = (__scaledValue - p.viewportRect._left) / p.viewportRect._width;
			return p.viewportRect._left + p.viewportRect._width * (__scaledValue - p.windowRect._left) / p.windowRect._width;
		}
		else
			return this.getScaledValue(unscaledValue, p.windowRect, p.viewportRect, p.isInverted);
	}
	private double getUnscaledValue(double scaledValue, com.lorvotor.controls.Rect windowRect, com.lorvotor.controls.Rect viewportRect, boolean isInverted)
	{
		double unscaledValue = windowRect._left + windowRect._width * (scaledValue - viewportRect._left) / viewportRect._width;
		if (isInverted)
			unscaledValue = 1 - unscaledValue;
		// Example: minimum 1, maximum 1000, fraction 1/3 gives exp(ln 1000 / 3) = 10.
		return Math.exp((this.getLogActualMaximumValue() - this.getLogActualMinimumValue()) * unscaledValue + this.getLogActualMinimumValue());
	}
	private double getScaledValue(double unscaledValue, com.lorvotor.controls.Rect windowRect, com.lorvotor.controls.Rect viewportRect, boolean isInverted)
	{
		// NaN passes through as NaN rather than being placed at the minimum.
		if (Double.isNaN(unscaledValue)) return Double.NaN;
		double scaledValue;
		// Zero and negative values have no logarithm, so they are drawn where the actual minimum
		// value sits.
		if (unscaledValue <= 0)
		{
			scaledValue = (Math.log(this.cachedActualMinimumValue) - this.getLogActualMinimumValue()) / (this.getLogActualMaximumValue() - this.getLogActualMinimumValue());
		}
		else
		{
			// Example: minimum 1, maximum 1000, value 10 gives (ln 10 - 0) / ln 1000 = 1/3 before
			// inversion and the window mapping.
			scaledValue = (Math.log(unscaledValue) - this.getLogActualMinimumValue()) / (this.getLogActualMaximumValue() - this.getLogActualMinimumValue());
		}
		if (isInverted)
			scaledValue = 1.0 - scaledValue;
		return viewportRect._left + viewportRect._width * (scaledValue - windowRect._left) / windowRect._width;
	}
}
