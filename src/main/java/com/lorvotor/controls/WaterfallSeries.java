package com.lorvotor.controls;

/**
 * A waterfall series displays positive and negative values. Each new value is rendered incrementally, on top of the value that came before.
 */
public class WaterfallSeries
	extends HorizontalAnchoredCategorySeries
{
	/**
	 * Same object handed to the base constructor, kept with its concrete type so the waterfall
	 * members need no casts.
	 */
	private WaterfallSeriesImplementation waterfallImplementation;

	/**
	 * Narrows the base implementation type to the waterfall implementation.
	 */
	@Override
	WaterfallSeriesImplementation getImplementation()
	{
		return waterfallImplementation;
	}

	public WaterfallSeries()
	{
		this(new WaterfallSeriesImplementation());
	}

	WaterfallSeries(WaterfallSeriesImplementation WaterfallSeriesImpl)
	{
		super(WaterfallSeriesImpl);

		this.waterfallImplementation = WaterfallSeriesImpl;
	}

	/**
	 * Brush for when there is a negative item.
	 */
	public com.lorvotor.graphics.Brush getNegativeBrush()
	{
		// Converts between the public and internal brush types on every get and set.
		return APIConverters.convertBrush(this.waterfallImplementation.getNegativeBrush());
	}

	public void setNegativeBrush(com.lorvotor.graphics.Brush value)
	{
		this.waterfallImplementation.setNegativeBrush(APIConverters.convertBrush(value));
	}

	/**
	 * The x-axis radius of the ellipse used to round the corners of the waterfall item rectangles.
	 */
	public double getRadiusX()
	{
		return this.waterfallImplementation.getRadiusX();
	}

	public void setRadiusX(double value)
	{
		this.waterfallImplementation.setRadiusX(value);
	}

	/**
	 * The y-axis radius of the ellipse used to round the corners of the waterfall item rectangles.
	 */
	public double getRadiusY()
	{
		return this.waterfallImplementation.getRadiusY();
	}

	public void setRadiusY(double value)
	{
		this.waterfallImplementation.setRadiusY(value);
	}

	/**
	 * Delegates to the implementation so the span reflects waterfall item layout.
	 */
	@Override
	public double getItemSpan()
	{
		return this.waterfallImplementation.getItemSpan();
	}

}
