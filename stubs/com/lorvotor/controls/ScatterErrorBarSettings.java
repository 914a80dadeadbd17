// Stands for the missing part of the chart library: the error bar settings of a scatter series.
package com.lorvotor.controls;

public class ScatterErrorBarSettings
{
	private EnableErrorBars _enableErrorBarsHorizontal;

	public EnableErrorBars setEnableErrorBarsHorizontal(EnableErrorBars value)
	{
		this._enableErrorBarsHorizontal = value;
		return value;
	}

	public EnableErrorBars getEnableErrorBarsHorizontal()
	{
		return this._enableErrorBarsHorizontal;
	}

	private EnableErrorBars _enableErrorBarsVertical;

	public EnableErrorBars setEnableErrorBarsVertical(EnableErrorBars value)
	{
		this._enableErrorBarsVertical = value;
		return value;
	}

	public EnableErrorBars getEnableErrorBarsVertical()
	{
		return this._enableErrorBarsVertical;
	}

	private IErrorBarCalculator _horizontalCalculator;

	public IErrorBarCalculator setHorizontalCalculator(IErrorBarCalculator value)
	{
		this._horizontalCalculator = value;
		return value;
	}

	public IErrorBarCalculator getHorizontalCalculator()
	{
		return this._horizontalCalculator;
	}

	private IErrorBarCalculator _verticalCalculator;

	public IErrorBarCalculator setVerticalCalculator(IErrorBarCalculator value)
	{
		this._verticalCalculator = value;
		return value;
	}

	public IErrorBarCalculator getVerticalCalculator()
	{
		return this._verticalCalculator;
	}

	private ErrorBarCalculatorReference _horizontalCalculatorReference;

	public ErrorBarCalculatorReference setHorizontalCalculatorReference(ErrorBarCalculatorReference value)
	{
		this._horizontalCalculatorReference = value;
		return value;
	}

	public ErrorBarCalculatorReference getHorizontalCalculatorReference()
	{
		return this._horizontalCalculatorReference;
	}

	private ErrorBarCalculatorReference _verticalCalculatorReference;

	public ErrorBarCalculatorReference setVerticalCalculatorReference(ErrorBarCalculatorReference value)
	{
		this._verticalCalculatorReference = value;
		return value;
	}

	public ErrorBarCalculatorReference getVerticalCalculatorReference()
	{
		return this._verticalCalculatorReference;
	}

	private ScatterBaseImplementation _series;

	public ScatterBaseImplementation setSeries(ScatterBaseImplementation value)
	{
		this._series = value;
		return value;
	}

	public ScatterBaseImplementation getSeries()
	{
		return this._series;
	}
}
