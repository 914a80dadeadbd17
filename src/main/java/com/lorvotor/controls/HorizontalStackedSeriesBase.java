package com.lorvotor.controls;

/**
 * Base class for stacked series that display category data.
 */
public abstract class HorizontalStackedSeriesBase extends StackedSeriesBase
{
//#region Members

	private CategoryAxisBase _xAxis;

	private NumericYAxis _yAxis;

//#endregion

//#region Constructors

	/**
	 * Creates an instance of the HorizontalStackedSeriesBase class.
	 */
	HorizontalStackedSeriesBase(HorizontalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		// Typed reference to the same implementation the base class holds, used for the axis
		// setters and the overrides.
		this._implementation = implementation;
	}








	private HorizontalStackedSeriesBaseImplementation _implementation;

	/**
	 * Gets or sets the CategoryAxisBase to use with this StackedSeriesBase.
	 */
	public CategoryAxisBase getXAxis()
	{
		return this._xAxis;
	}

	/**
	 * The wrapper axis is stored here and its implementation is pushed down. A null value clears
	 * the axis on the implementation too.
	 */
	public void setXAxis(CategoryAxisBase value)
	{
		this._xAxis = value;
		if (this._xAxis == null)
		{
			this._implementation.setXAxis(null);
		}
		else
		{
			this._implementation.setXAxis(value.getImplementation());
		}
	}

	/**
	 * Gets or sets the NumericYAxis to use with this StackedSeriesBase.
	 */
	public NumericYAxis getYAxis()
	{
		return this._yAxis;
	}

	/**
	 * Same pattern as setXAxis: store the wrapper, then forward the implementation or null.
	 */
	public void setYAxis(NumericYAxis value)
	{
		this._yAxis = value;
		if (this._yAxis == null)
		{
			this._implementation.setYAxis(null);
		}
		else
		{
			this._implementation.setYAxis(value.getImplementation());
		}
	}

//#endregion

//#region Overrides

	@Override
	public double getOffsetValue()
	{
		return this._implementation.getOffsetValue();
	}

	@Override
	public double getCategoryWidth()
	{
		return this._implementation.getCategoryWidth();
	}

	public boolean canUseAsYAxis(Object axis)
	{
		return this._implementation.canUseAsYAxis(axis);
	}

	public boolean canUseAsXAxis(Object axis)
	{
		return this._implementation.canUseAsXAxis(axis);
	}

//#endregion
}
