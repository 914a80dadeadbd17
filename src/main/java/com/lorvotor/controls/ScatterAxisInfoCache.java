package com.lorvotor.controls;

/**
 * Plain holder of scatter axis data. Setters only store the value, so the inversion flags stay as
 * set even when the referenced axes change later. Nothing here checks that the axes or items
 * source are non-null.
 */
class ScatterAxisInfoCache
{
//#region Fields
	private NumericXAxisImplementation _xAxis;

	private NumericYAxisImplementation _yAxis;

	private boolean _xAxisIsInverted;

	private boolean _yAxisIsInverted;

	private IFastItemsSource _fastItemsSource;

//#endregion

//#region Properties

	///<summary>
	///Gets or sets dependency information for Numeric Scatter Series XAxis
	///</summary>
	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		_xAxis = value;
		return value;
	}
	public NumericXAxisImplementation getXAxis()
	{
		return _xAxis;
	}

	///<summary>
	///Gets or sets dependency information for Numeric Scatter Series YAxis
	///</summary>
	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		_yAxis = value;
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return _yAxis;
	}

	///<summary>
	///Gets or sets a value indicating whether the X Axis is flipped.
	///</summary>
	public boolean setXAxisIsInverted(boolean value)
	{
		_xAxisIsInverted = value;
		return value;
	}
	public boolean getXAxisIsInverted()
	{
		return _xAxisIsInverted;
	}

	///<summary>
	///Gets or sets a value indicating whether the Y Axis is flipped.
	///</summary>
	public boolean setYAxisIsInverted(boolean value)
	{
		_yAxisIsInverted = value;
		return value;
	}
	public boolean getYAxisIsInverted()
	{
		return _yAxisIsInverted;
	}

	///<summary>
	///Gets or sets dependency information for Fast Items Source
	///</summary>
	public IFastItemsSource setFastItemsSource(IFastItemsSource value)
	{
		_fastItemsSource = value;
		return value;
	}
	public IFastItemsSource getFastItemsSource()
	{
		return _fastItemsSource;
	}
//#endregion
}
