// Stands for the missing part of the chart library: one frame of a chart animation.
package com.lorvotor.controls;

public abstract class Frame
{
	public abstract void interpolate(float p, Frame min, Frame max);

	/**
	 * Sets each target value between min and max at fraction p; lists of different length
	 * are left as they are.
	 */
	protected static void interpolate(DoubleList target, float p, DoubleList min, DoubleList max)
	{
		if (min.getCount() != max.getCount()) return;
		target.clear();
		for (int i = 0; i < min.getCount(); i++)
		{
			target.add(min.getItem(i) + p * (max.getItem(i) - min.getItem(i)));
		}
	}

	/**
	 * Brushes are not blended: the target takes max's brushes.
	 */
	protected static void interpolate(List__1<Brush> target, float p, List__1<Brush> min, List__1<Brush> max, InterpolationMode mode)
	{
		target.clear();
		for (int i = 0; i < max.getCount(); i++)
		{
			target.add(max.getItem(i));
		}
	}
}
