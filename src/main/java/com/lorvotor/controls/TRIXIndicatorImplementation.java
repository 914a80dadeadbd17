package com.lorvotor.controls;

/**
 * Represents a specific strategy based Indicator Implementation
 * which will be instantiated internally to create the indicator.
 */
class TRIXIndicatorImplementation extends StrategyBasedIndicatorImplementation
{

	/**
	 * Line display with a blue simple-average trend line over 9 rows; the indicator's own period
	 * defaults to 15.
	 */
	public TRIXIndicatorImplementation()
	{
		this.setDisplayType(IndicatorDisplayType.LINE);
		this.setTrendLineBrush(new Object(){ public Brush invoke(){Brush ret = new Brush(); ret.setFill("Blue"); return ret;}}.invoke());
		this.setTrendLineType(TrendLineType.SIMPLE_AVERAGE);
		this.setTrendLinePeriod(9);
	}

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new TRIXIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return TRIXIndicatorImplementation.class;
	}

	/**
	 * Gets or Sets the period (number of rows) that the indicator will be calculated over.
	 */
	public int setPeriod(int value)
	{
		this.setValue(TRIXIndicatorImplementation.periodProperty, Integer.valueOf(value));
		return value;
	}
	public int getPeriod()
	{
		return ((Integer)this.getValue(TRIXIndicatorImplementation.periodProperty)).intValue();
	}

	/**
	 * Identifies the Period dependency property.
	 */
	public static DependencyProperty periodProperty = createPeriodProperty(15, TRIXIndicatorImplementation.class);

	/**
	 * Hands the Period property to the base class as the calculation period.
	 */
	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}

}
