/*
 * Public wrapper that forwards crosshair settings to a CrosshairLayerImplementation. The
 * implementation is handed to the base layer and also kept in a field for typed access. Line
 * visibility is shown as booleans that map to VISIBLE or COLLAPSED. The target series is stored on
 * the wrapper, while its implementation is passed down. Interpolation and skipping unknown values
 * pass straight through.
 */
package com.lorvotor.controls;

public class CrosshairLayer extends AnnotationLayer
{
	private Series _targetSeries;
	public Series getTargetSeries()
	{
		return this._targetSeries;
	}
	public void setTargetSeries(Series TargetSeries)
	{
		this._targetSeries = TargetSeries;
		// A null series clears the implementation's target; otherwise the series' implementation
		// object is passed down, so the wrapper and the implementation point at the same series.
		if (TargetSeries == null) __CrosshairLayerImplementation.setTargetSeries(null); else __CrosshairLayerImplementation.setTargetSeries(TargetSeries.getImplementation());
	}
	public CrosshairLayer()
	{
		this(new CrosshairLayerImplementation());
	}
	CrosshairLayer(CrosshairLayerImplementation implementation)
	{
		super(implementation);
		__CrosshairLayerImplementation = implementation;
	}
	private CrosshairLayerImplementation __CrosshairLayerImplementation;
	public boolean getIsVerticalLineVisible()
	{
		// Any visibility other than VISIBLE reads as false.
		return __CrosshairLayerImplementation.getVerticalLineVisibility() == Visibility.VISIBLE;
	}
	public void setIsVerticalLineVisible(boolean value)
	{
		// Passing false collapses the line instead of only hiding it.
		__CrosshairLayerImplementation.setVerticalLineVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}
	public boolean getIsHorizontalLineVisible()
	{
		return __CrosshairLayerImplementation.getHorizontalLineVisibility() == Visibility.VISIBLE;
	}
	public void setIsHorizontalLineVisible(boolean value)
	{
		__CrosshairLayerImplementation.setHorizontalLineVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}
	public boolean getUseInterpolation()
	{
		return __CrosshairLayerImplementation.getUseInterpolation();
	}
	public void setUseInterpolation(boolean value)
	{
		__CrosshairLayerImplementation.setUseInterpolation(value);
	}
	public boolean getSkipUnknownValues()
	{
		return __CrosshairLayerImplementation.getSkipUnknownValues();
	}
	public void setSkipUnknownValues(boolean value)
	{
		__CrosshairLayerImplementation.setSkipUnknownValues(value);
	}
}
