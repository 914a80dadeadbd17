/*
 * Computes a running volume total from close prices: volume is added on an up-close and subtracted
 * on a down-close.
 */
package com.lorvotor.controls;

class OnBalanceVolumeIndicatorStrategy extends IndicatorCalculationStrategy
{
	public IList__1<String> basedOn(
				@SuppressWarnings("unused") FinancialCalculationDataSource dataSource,
				@SuppressWarnings("unused") FinancialCalculationSupportingCalculations supportingCalculations)
	{
		// Names the two input columns the calculation reads; both arguments are ignored.
		List__1<String> retList = new List__1<String>(new TypeInfo(String.class));
		retList.add("CloseColumn");
		retList.add("VolumeColumn");

		return retList;
	}

	public boolean calculateIndicator(
											FinancialCalculationDataSource dataSource,
											@SuppressWarnings("unused") FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IList__1<Double> closeList = dataSource.getCloseColumn();
		IList__1<Double> volumeList = dataSource.getVolumeColumn();
		IList__1<Double> onHandList = dataSource.getIndicatorColumn();

		int itemsNumber = 0;
		if (null != closeList && null != volumeList)
		{
			// Only the overlap of the two columns is processed; if either column is null nothing
			// is written and the method still returns true.
			itemsNumber = Math.min(closeList.getCount(), volumeList.getCount());
		}

		double obv = 0;
		if (itemsNumber > 0)
		{
			obv = volumeList.getItem(0);
			onHandList.setItem(0, obv);
		}
		// Example: closes 10, 11, 11, 9 with volumes 100, 50, 30, 20 give 100, 150, 150, 130.
		for (int i = 1; i < itemsNumber; ++i)
		{
			// The signum of a NaN difference casts to 0, so such a step leaves the total
			// unchanged, just like an equal close.
			int closePriceChanged = (int) Math.signum(closeList.getItem(i) - closeList.getItem(i - 1));
			switch(closePriceChanged)
			{
				case 1:
					obv += volumeList.getItem(i);
					break;
				case -1:
					obv -= volumeList.getItem(i);
					break;
			}
			onHandList.setItem(i, obv);
		}

		return true;
	}

}
