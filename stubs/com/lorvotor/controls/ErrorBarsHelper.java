// Stands for the missing part of the chart library: sizes and draws error bars; here every size is left as it was and nothing is drawn.
package com.lorvotor.controls;

public class ErrorBarsHelper
{
	public ErrorBarsHelper(ScatterBaseImplementation series, ScatterBaseView view)
	{
	}

	public void calculateDependentErrorBarSize(double value, IErrorBarCalculator calculator, NumericAxisBaseImplementation refAxis, NumericAxisBaseImplementation targetAxis, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize)
	{
	}

	public void calculateIndependentErrorBarSize(double value, IErrorBarCalculator calculator, NumericAxisBaseImplementation axis, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize)
	{
	}

	public void calculateFromUnscaledErrorBarValue(double value, double unscaledValue, NumericAxisBaseImplementation axis, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize)
	{
	}

	public void calculateStdDevErrorBarSize(double value, IErrorBarCalculator calculator, NumericAxisBaseImplementation axis, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize)
	{
	}

	public void calculateIndependentErrorBarPosition(IErrorBarCalculator calculator, ByRefParam<Double> position)
	{
	}

	public Point calculateErrorBarCenterHorizontal(IErrorBarCalculator calculator, NumericAxisBaseImplementation axis, Point point, double position)
	{
		return point;
	}

	public Point calculateErrorBarCenterVertical(IErrorBarCalculator calculator, NumericAxisBaseImplementation axis, Point point, double position)
	{
		return point;
	}

	public void addErrorBarHorizontal(PathGeometry geometry, Point center, double size, boolean positive)
	{
	}

	public void addErrorBarVertical(PathGeometry geometry, Point center, double size, boolean positive)
	{
	}
}
