package com.lorvotor.controls;

/**
 * Maps numeric values to horizontal pixel positions linearly, after zooming by the window rect and
 * placing the result in the viewport rect. A non-empty effective viewport rect adds one more
 * mapping step.
 */
class HorizontalLinearScaler extends LinearScaler
{
	/** 
	 * Converts a value of space coordinate along the X axis to a value of this scale.
	 * @param scaledValue The value of space coordinate along the X axis.
	 * @param p The instance of ScalerParams .
	 * @return The value of this scale.
	 */
	public double getUnscaledValue(double scaledValue, com.lorvotor.controls.ScalerParamsImplementation p)
	{
		// With an effective viewport rect, the window zoom is undone first and the result goes
		// through the effective rect, so this stays the inverse of getScaledValue.
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double __scaledValue_;
			__scaledValue_ = p.windowRect._left + p.windowRect._width * (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			// Turns the zoomed fraction back into a viewport pixel, which is the form the
			// effective-rect mapping expects.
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
			// Order matters: place the value in the effective rect first, then rescale that pixel
			// into a viewport fraction, then apply the window zoom.
			__scaledValue = this.getScaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, p.isInverted);
			__scaledValue = (__scaledValue - p.viewportRect._left) / p.viewportRect._width;
			return p.viewportRect._left + p.viewportRect._width * (__scaledValue - p.windowRect._left) / p.windowRect._width;
		}
		else
			return this.getScaledValue(unscaledValue, p.windowRect, p.viewportRect, p.isInverted);
	}
	/**
	 * Returns a primitive array only when the list is backed by Double[]; otherwise null, and the
	 * loop reads and writes through getItem and setItem.
	 */
	private double[] asArray(IList__1<Double> values_)
	{
		return (Caster.dynamicCast(values_, Double[].class) != null) ? (double[])ArrayCaster.toDoubleArray(values_) : null;
	}
	/** 
	 * Computes values of space coordinates along the X axis having values of this scale and returns them as list of double values.
	 * @param unscaledValues The List of double values to be transformed.
	 * @param startIndex The index in the list to start from.
	 * @param count The number of elements to proceed.
	 * @param p The instance of ScalerParams .
	 */
	public void getScaledValueList(IList__1<Double> unscaledValues, int startIndex, int count, com.lorvotor.controls.ScalerParamsImplementation p)
	{
		com.lorvotor.controls.Rect windowRect = p.windowRect;
		com.lorvotor.controls.Rect viewportRect = p.viewportRect;
		com.lorvotor.controls.Rect effectiveViewportRect = p.effectiveViewportRect;
		boolean isInverted = p.isInverted;
		boolean useEffectiveRect;
		if (!effectiveViewportRect.getIsEmpty())
		{
			useEffectiveRect = true;
		}
		else
		{
			useEffectiveRect = false;
		}
		double actualRange = this.getActualRange();
		double minimumValue = this.cachedActualMinimumValue;
		double effectiveLeft = effectiveViewportRect._left;
		double effectiveWidth = effectiveViewportRect._width;
		double windowLeft = windowRect._left;
		double windowWidth = windowRect._width;
		double viewportLeft = viewportRect._left;
		double viewportWidth = viewportRect._width;
		double unitLeft = 0.0;
		double unitWidth = 1.0;
		double[] input = this.asArray(unscaledValues);
		boolean useArray = false;
		if (input != null) useArray = true;
		// Each result is written back at the same index it was read from, so the input values are
		// replaced.
		for (int i = startIndex; i < startIndex + count; i++)
		{
			double unscaledValue;
			if (useArray)
				unscaledValue = input[i];
			else
				unscaledValue = unscaledValues.getItem(i).doubleValue();
			if (useEffectiveRect)
			{
				double u = (unscaledValue - minimumValue) / actualRange;
				if (isInverted)
					u = 1 - u;
				u = effectiveLeft + (u - unitLeft) * effectiveWidth / unitWidth;
				double scaledValue = viewportLeft + (u - viewportLeft - windowLeft * viewportWidth) / windowWidth;
				if (useArray)
					input[i] = scaledValue;
				else
					unscaledValues.setItem(i, scaledValue);
			}
			else
			{
				// Example: minimum 0, range 100, value 25 gives 0.25; window left 0 width 0.5,
				// viewport left 10 width 400 gives 10 + 400 * 0.25 / 0.5 = 210.
				double scaledValue = (unscaledValue - minimumValue) / actualRange;
				if (isInverted)
					scaledValue = 1 - scaledValue;
				scaledValue = viewportLeft + (scaledValue - windowLeft) * viewportWidth / windowWidth;
				if (useArray)
					input[i] = scaledValue;
				else
					unscaledValues.setItem(i, scaledValue);
			}
		}
	}
	/**
	 * Inverse of the private getScaledValue. Pixel 210 with the same rects gives 0.5 * 200 / 400 =
	 * 0.25, then 0 + 100 * 0.25 = 25.
	 */
	private double getUnscaledValue(double scaledValue, com.lorvotor.controls.Rect windowRect, com.lorvotor.controls.Rect viewportRect, boolean isInverted)
	{
		double unscaledValue = windowRect._left + windowRect._width * (scaledValue - viewportRect._left) / viewportRect._width;
		if (isInverted)
			unscaledValue = 1 - unscaledValue;
		return this.cachedActualMinimumValue + this.getActualRange() * unscaledValue;
	}
	private double getScaledValue(double unscaledValue, com.lorvotor.controls.Rect windowRect, com.lorvotor.controls.Rect viewportRect, boolean isInverted)
	{
		double scaledValue = (unscaledValue - this.cachedActualMinimumValue) / this.getActualRange();
		if (isInverted)
			scaledValue = 1.0 - scaledValue;
		return viewportRect._left + viewportRect._width * (scaledValue - windowRect._left) / windowRect._width;
	}
}
