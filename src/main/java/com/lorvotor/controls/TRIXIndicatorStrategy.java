/*
 * Computes a TRIX line. The supplied EMA strategy smooths the close column three times over the
 * data source's period, and each indicator value is the relative change between consecutive
 * triple-smoothed values.
 */
package com.lorvotor.controls;

class TRIXIndicatorStrategy extends IndicatorCalculationStrategy
{

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		list.add("CloseColumn");
		list.addRange(supportingCalculations.getEMA().getBasedOn());
		return list;
	}
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerable__1<Double> ema1 = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(dataSource.getCloseColumn(), dataSource.getPeriod());
		IEnumerable__1<Double> ema2 = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(ema1, dataSource.getPeriod());
		IEnumerator__1<Double> ema3 = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(ema2, dataSource.getPeriod()).getEnumerator();
		IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();
		if (indicatorColumn.getCount() > 0)
		{
			// Index 0 has no earlier value to compare against, so it is set to zero.
			indicatorColumn.setItem(0, Double.valueOf(0d));
		}
		int i = 1;
		if (!ema3.moveNext())
		{
			return true;
		}
		double lastEMA = ema3.getCurrent().doubleValue();

		while (ema3.moveNext())
		{
			// For example, a previous smoothed value of 200 and a current one of 202 give (202 -
			// 200) / 200 = 0.01, which passes through getMakeSafe before it is stored at index i.
			indicatorColumn.setItem(i, Double.valueOf(supportingCalculations.getMakeSafe().invoke((ema3.getCurrent().doubleValue() - lastEMA) / lastEMA)));
			lastEMA = ema3.getCurrent().doubleValue();
			i++;
		}
		return true;
	}

}
