// Stands for the missing part of the chart library: helper calculations for financial indicators.
package com.lorvotor.controls;

public class FinancialCalculationSupportingCalculations
{
	private ColumnSupportingCalculation _ema;
	private Func__2<Double, Double> _makeSafe;

	public ColumnSupportingCalculation getEMA()
	{
		return this._ema;
	}

	public Func__2<Double, Double> getMakeSafe()
	{
		return this._makeSafe;
	}
}
