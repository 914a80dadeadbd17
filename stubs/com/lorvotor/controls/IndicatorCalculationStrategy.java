// Stands for the missing part of the chart library: the calculation of a financial indicator.
package com.lorvotor.controls;

public abstract class IndicatorCalculationStrategy
{
	public abstract IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);

	public abstract boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);
}
