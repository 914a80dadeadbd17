/*
 * Backing implementation for stacked series drawn vertically. It stores the numeric x-axis and
 * category y-axis as dependency properties. Changing either one raises a property change with the
 * axis name. propertyUpdatedOverride reacts to that change by moving axis registration,
 * recomputing buckets, updating the numeric range, re-rendering and notifying thumbnail listeners.
 * Offset and category width are taken from the y-axis with the view's window, viewport and
 * effective viewport.
 */
package com.lorvotor.controls;

abstract class VerticalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{
    /**
     * These names are used both to raise the change notification and as case labels in
     * propertyUpdatedOverride, so the two must stay equal.
     */
    public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";

    // DependencyProperty for storing the x-axis instance as a DP.
    public static DependencyProperty xAxisProperty = DependencyProperty.register(
        XAxisPropertyName,
        NumericXAxisImplementation.class,
        VerticalStackedSeriesBaseImplementation.class,
            new PropertyMetadata(null, new PropertyChangedCallback() {
                @Override
                public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                    ((VerticalStackedSeriesBaseImplementation)sender).raisePropertyChanged(XAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

    // DependencyProperty for storing the y-axis instance as a DP.
    public static DependencyProperty yAxisProperty = DependencyProperty.register(
        YAxisPropertyName,
        CategoryYAxisImplementation.class,
        VerticalStackedSeriesBaseImplementation.class,
            new PropertyMetadata(null, new PropertyChangedCallback() {
                @Override
                public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                    ((VerticalStackedSeriesBaseImplementation)sender).raisePropertyChanged(YAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));


    /**
     * Returns the value it was given, so the call can be chained.
     */
    public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
    {
        setValue(xAxisProperty, value);
        return value;
    }

    public NumericXAxisImplementation getXAxis()
    {
	    return (NumericXAxisImplementation)getValue(xAxisProperty);
    }

    public CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value)
    {
        setValue(yAxisProperty, value);
        return value;
    }

    public CategoryYAxisImplementation getYAxis()
    {
	    return (CategoryYAxisImplementation)getValue(yAxisProperty);
    }

    @Override
    protected CategoryAxisBaseImplementation getCategoryAxis()
    {
        return getYAxis();
    }

    @Override
    public double getOffsetValue()
    {
        // The offset depends on the y-axis because categories run vertically here.
        return getFramePreparer().getOffset(getYAxis(), getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
    }

    @Override
    public double getCategoryWidth()
    {
        // There is no null check: calling this before a y-axis is set throws NullPointerException.
        return getYAxis().getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
    }

    @Override
    public boolean getIsVertical()
    {
	    return true;
    }

    @Override
    public AxisImplementation fetchXAxis()
   {
        return getXAxis();
    }

    @Override
    public AxisImplementation fetchYAxis()
    {
        return getYAxis();
    }

    @Override
    public boolean updateNumericAxisRange()
	{
		// Short-circuits to false when there is no x-axis, so updateRange runs only on a set axis.
		return getXAxis() != null && getXAxis().updateRange();
	}

    @Override
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// The base class handles its own properties first, and the axis cases are added after it.
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

		// A null property name matches no case.
		switch (propertyName == null ? "" : propertyName)
		{
			case YAxisPropertyName:
				// This is a reference comparison, so setting the same axis instance again does no
				// work.
				if (oldValue != newValue)
				{
					deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					// Buckets are rebuilt before the range update and render, so drawing uses the
					// new axis.
					getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
					updateNumericAxisRange();
                    renderSeries(false);
					notifyThumbnailAppearanceChanged();
				}
				break;
			// Same sequence as the y-axis case, applied to the numeric axis.
			case XAxisPropertyName:
				if (oldValue != newValue)
				{
					deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
					updateNumericAxisRange();
					renderSeries(false);
					notifyThumbnailAppearanceChanged();
				}
				break;
		}
	}

	/**
	 * Accepts only category y-axis implementations. Null or any other type returns false.
	 */
	public boolean canUseAsYAxis(Object obj)
	{
		return Caster.dynamicCast(obj, CategoryYAxisImplementation.class) != null;
	}

	public boolean canUseAsXAxis(Object obj)
	{
		return Caster.dynamicCast(obj, NumericXAxisImplementation.class) != null;
	}
}
