// Stands for the missing part of the chart library: the columns a financial indicator reads and writes.
package com.lorvotor.controls;

public class FinancialCalculationDataSource
{
	private IList__1<Double> _closeColumn;
	private IList__1<Double> _volumeColumn;
	private IList__1<Double> _indicatorColumn;
	private int _period;

	public IList__1<Double> getCloseColumn()
	{
		return this._closeColumn;
	}

	public IList__1<Double> getVolumeColumn()
	{
		return this._volumeColumn;
	}

	public IList__1<Double> getIndicatorColumn()
	{
		return this._indicatorColumn;
	}

	public int getPeriod()
	{
		return this._period;
	}
}
