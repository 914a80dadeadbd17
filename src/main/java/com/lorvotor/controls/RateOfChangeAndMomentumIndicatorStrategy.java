/*
 * Computes each row's percent change from the close `period` rows earlier and writes it to the
 * indicator column, using a ring buffer of earlier closes; the close column is its only declared
 * input.
 */
package com.lorvotor.controls;

class RateOfChangeAndMomentumIndicatorStrategy extends IndicatorCalculationStrategy {

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource series, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		list.add("CloseColumn");
		return list;
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource series, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IList__1<Double> close = series.getCloseColumn();
		IList__1<Double> rcom = series.getIndicatorColumn();
		int period = series.getPeriod();
		double[] saved = new double[period];
		double rcm;
		int i;
		for (i = 0; i < period; i++)
			saved[i] = 0;

		i = 0;
		IEnumerator__1<Double> en = close.getEnumerator();
		while (en.moveNext())
		{
			double value = en.getCurrent().doubleValue();
			// Slot i % period holds the close from row i - period. With period 3, row 4 reads slot
			// 1, which row 1 set, giving 100*(c4-c1)/c1. For the first period rows the slot is
			// still 0, so the quotient goes through makeSafe. Period must be positive or the
			// modulo throws.
			int ps = (i % period);
			rcm = (Double)supportingCalculations.getMakeSafe().invoke(100 * (value - saved[ps]) / saved[ps]);
			rcom.setItem(i, rcm);
			saved[ps] = value;
			i++;
		}
		return true;
	}
}
