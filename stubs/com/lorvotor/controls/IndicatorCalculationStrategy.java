// Stands for the missing part of the chart library: the calculation of a financial indicator.
package com.lorvotor.controls;

public abstract class IndicatorCalculationStrategy
{
}
