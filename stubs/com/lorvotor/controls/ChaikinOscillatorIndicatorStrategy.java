// Stands for the missing part of the chart library: the Chaikin oscillator calculation, which here reads no columns and writes nothing.
package com.lorvotor.controls;

public class ChaikinOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new List__1<String>(new TypeInfo(String.class));
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return true;
	}
}
