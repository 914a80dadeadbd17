// Stands for the missing part of the chart library: the Chaikin oscillator calculation.
package com.lorvotor.controls;

public class ChaikinOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
}
