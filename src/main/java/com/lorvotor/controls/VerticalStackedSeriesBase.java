/*
 * Public series base whose category axis is the y-axis and whose numeric axis is the x-axis. It
 * keeps the axis wrapper objects the caller set and forwards their implementation objects to a
 * VerticalStackedSeriesBaseImplementation. Orientation, offset, category width and axis checks are
 * all answered by that implementation.
 */
package com.lorvotor.controls;

public abstract class VerticalStackedSeriesBase extends StackedSeriesBase
{
    private NumericXAxis _xAxis;
    private CategoryYAxis _yAxis;
    private VerticalStackedSeriesBaseImplementation _implementation;

	/**
	 * The same implementation is given to the superclass and also kept here with its specific
	 * type, so the axis setters can reach it.
	 */
	VerticalStackedSeriesBase(VerticalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		_implementation = implementation;
	}

    /**
     Gets or sets the y-axis for this series.
     */

    public CategoryYAxis getYAxis()
    {
        return _yAxis;
    }

    public void setYAxis(CategoryYAxis value)
    {
        // The wrapper is stored as it was passed. Null clears the axis in the implementation as
        // well, and any other value passes down its implementation object.
        _yAxis = value;
		if (_yAxis == null)
		{
			_implementation.setYAxis(null);
		}
		else
		{
			_implementation.setYAxis(value.getImplementation());
		}

    }

    /**
     Gets or sets the x-axis for this series.
     */

    public NumericXAxis getXAxis()
    {
        return _xAxis;
    }

    public void setXAxis(NumericXAxis value)
    {
        // Mirrors setYAxis: the wrapper is kept here, and the implementation receives null or the
        // axis implementation.
        _xAxis = value;
		if (_xAxis == null)
		{
			_implementation.setXAxis(null);
		}
		else
		{
			_implementation.setXAxis(value.getImplementation());
		}

    }

    @Override
    public boolean getIsVertical()
    {
        return _implementation.getIsVertical();
    }

    @Override
    public double getOffsetValue()
    {
        return _implementation.getOffsetValue();
    }

    @Override
    public double getCategoryWidth()
    {
        return _implementation.getCategoryWidth();
    }

	/**
	 * Delegates the check, which tests the implementation type, so callers pass
	 * implementation-level axis objects.
	 */
	public boolean canUseAsYAxis(Object obj)
	{
		return _implementation.canUseAsYAxis(obj);
	}

	public boolean canUseAsXAxis(Object obj)
	{
		return _implementation.canUseAsXAxis(obj);
	}
}
