/*
 * Binds a stacked series implementation to a category X axis and a numeric Y axis, held as
 * dependency properties. Each property change is forwarded as a named change with its old and new
 * values. propertyUpdatedOverride reacts to that change: it moves axis registration, recalculates
 * category buckets, re-renders and notifies thumbnail listeners, and a Y change also refreshes the
 * numeric range. Offset and category width come from the X axis, measured against the view's
 * window rect, viewport and effective viewport.
 */
package com.lorvotor.controls;

abstract class HorizontalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{
//#region DependencyProperties

//#region XAxis

	public static final String XAxisPropertyName = "XAxis";

	/**
	 * The callback forwards the change under the property name along with its old and new values.
	 */
	public static DependencyProperty xAxisProperty = DependencyProperty.register(XAxisPropertyName, CategoryAxisBaseImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{


		public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalStackedSeriesBaseImplementation)sender).raisePropertyChanged(XAxisPropertyName, e.getOldValue(),e.getNewValue());
		}
	}));

	/**
	 * Gets or sets the CategoryAxisBaseImplementation to use with this series.
	 * 
	 * This is a dependency property.
	 */
	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		setValue(xAxisProperty, value);
		return value;
	}
	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)getValue(xAxisProperty);
	}
//#endregion


//#region YAxis

	public static final String YAxisPropertyName = "YAxis";

	public static DependencyProperty yAxisProperty = DependencyProperty.register(YAxisPropertyName, NumericYAxisImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{


		public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalStackedSeriesBaseImplementation)sender).raisePropertyChanged(YAxisPropertyName, e.getOldValue(),e.getNewValue());
		}
	}));

	/**
	 * Gets or sets the NumericYAxisImplementation to use with this series.
	 * 
	 * This is a dependency property.
	 */
	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		setValue(yAxisProperty, value);
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)getValue(yAxisProperty);
	}
//#endregion

//#endregion

//#region Method Overrides

	@Override
	public double getOffsetValue()
	{
		// Dereferences the X axis and view, so both must be set before this is called.
		return this.getFramePreparer().getOffset(this.getXAxis(), this.getView().getWindowRect(), this.getView().getViewport(), this.getEffectiveViewport(this.getView()));
	}

	@Override
	public double getCategoryWidth()
	{
		return this.getXAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport(), this.getEffectiveViewport(this.getView()));
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	@Override
	public boolean updateNumericAxisRange()
	{
		// The && short-circuits, so a missing Y axis yields false without updating anything.
		return (this.getYAxis() != null) && this.getYAxis().updateRange();
	}


//#region ActualAreaFillOpacity

	@Override
	protected void updateActualAreaFillOpacity()
	{
		// Opacity updates only when the series viewer is the chart implementation type; otherwise
		// nothing changes.
		XamDataChartImplementation chart = (XamDataChartImplementation)Caster.dynamicCast(this.getSeriesViewer(), XamDataChartImplementation.class);
		if (chart != null)
		{
			// A NaN opacity means unset, so the chart view's default is used; each fragment series
			// is then told to refresh its own opacity.
			this.setActualAreaFillOpacity(Double.isNaN(this.getAreaFillOpacity()) ? chart.getChartView().getDefaultAreaFillOpacity() : this.getAreaFillOpacity());
			for (IEnumerator__1<StackedFragmentSeriesImplementation> en = this.getActualSeries().getEnumerator(); en.moveNext();)
			{
				StackedFragmentSeriesImplementation series = en.getCurrent();
				series.updateAreaFillOpacity();
			}
		}
	}
//#endregion

//#endregion

//#region Helper Methods

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);


		// A null property name matches no case.
		switch (propertyName == null ? "" : propertyName)
		{

			case XAxisPropertyName:
				// This is a reference comparison, so assigning the same axis instance again does
				// nothing.
				if (oldValue != newValue)
				{
					// The old axis is deregistered before the new one is registered, so the series
					// is listed on only the current axis.
					this.deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					// Buckets are recalculated before rendering so the render uses buckets for the
					// new axis.
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
				break;
			case YAxisPropertyName:
				if (oldValue != newValue)
				{
					this.deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());

					// Only a Y change refreshes the numeric range; the result is ignored.
					this.updateNumericAxisRange();

					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
				break;
			default:
				break;
		}
	}

	public boolean canUseAsYAxis(Object axis)
	{
		return (Caster.dynamicCast(axis, NumericYAxisImplementation.class) != null);
	}

	public boolean canUseAsXAxis(Object axis)
	{
		// Accepts either of the two category X axis implementation types; any other type returns
		// false.
		return (Caster.dynamicCast(axis, CategoryXAxisImplementation.class) != null) ||
			(Caster.dynamicCast(axis, CategoryDateTimeXAxisImplementation.class) != null);
	}

//#endregion
}
