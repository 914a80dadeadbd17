// Stands for the missing part of the chart library: the implementation of the crosshair layer, which keeps its settings.
package com.lorvotor.controls;

public class CrosshairLayerImplementation extends SeriesImplementation
{
	private SeriesImplementation _targetSeries;
	private Visibility _verticalLineVisibility = Visibility.VISIBLE;
	private Visibility _horizontalLineVisibility = Visibility.VISIBLE;
	private boolean _useInterpolation;
	private boolean _skipUnknownValues;

	public void setTargetSeries(SeriesImplementation value)
	{
		this._targetSeries = value;
	}

	public Visibility getVerticalLineVisibility()
	{
		return this._verticalLineVisibility;
	}

	public void setVerticalLineVisibility(Visibility value)
	{
		this._verticalLineVisibility = value;
	}

	public Visibility getHorizontalLineVisibility()
	{
		return this._horizontalLineVisibility;
	}

	public void setHorizontalLineVisibility(Visibility value)
	{
		this._horizontalLineVisibility = value;
	}

	public boolean getUseInterpolation()
	{
		return this._useInterpolation;
	}

	public void setUseInterpolation(boolean value)
	{
		this._useInterpolation = value;
	}

	public boolean getSkipUnknownValues()
	{
		return this._skipUnknownValues;
	}

	public void setSkipUnknownValues(boolean value)
	{
		this._skipUnknownValues = value;
	}
}
