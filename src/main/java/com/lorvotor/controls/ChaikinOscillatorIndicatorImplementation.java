/*
 * Defines a Chaikin oscillator indicator that supplies its calculation strategy and exposes short
 * and long periods as dependency properties, with defaults 3 and 10. The strategy-based base class
 * reads the periods through shortPeriodOverride and longPeriodOverride, which return whatever the
 * properties currently hold.
 */
package com.lorvotor.controls;

class ChaikinOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	/** 
	 Returns calculation strategy object which is used to support composition.
	 
	 returns
	*/
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		// A new strategy object is created on every call.
		return new ChaikinOscillatorIndicatorStrategy();
	}

	/** 
	 Returns style key which is used to apply default style.
	 
	 returns
	*/
	@Override
	protected Class<?> getStyleKeyType()
	{
		return ChaikinOscillatorIndicatorImplementation.class;
	}
 
	public int setShortPeriod(int value)
	{
		this.setValue(ChaikinOscillatorIndicatorImplementation.shortPeriodProperty, value);
		return value;
	}

	public int getShortPeriod()
	{
		return (int)this.getValue(ChaikinOscillatorIndicatorImplementation.shortPeriodProperty);
	}

	@Override
	protected int shortPeriodOverride()
	{
		return this.getShortPeriod();
	}
	/**
	 * Both period properties are registered through the base class helpers, which take the default
	 * value and this class as owner.
	 */
	public static DependencyProperty shortPeriodProperty = StrategyBasedIndicatorImplementation.createShortPeriodProperty(3, ChaikinOscillatorIndicatorImplementation.class);


	public int setLongPeriod(int value)
	{
		this.setValue(ChaikinOscillatorIndicatorImplementation.longPeriodProperty, value);
		return value;
	}

	public int getLongPeriod()
	{
		return (int)this.getValue(ChaikinOscillatorIndicatorImplementation.longPeriodProperty);
	}

	@Override
	protected int longPeriodOverride()
	{
		return this.getLongPeriod();
	}
	public static DependencyProperty longPeriodProperty = StrategyBasedIndicatorImplementation.createLongPeriodProperty(10, ChaikinOscillatorIndicatorImplementation.class);

}
