// Stands for the missing part of the chart library: works out the size of error bars.
package com.lorvotor.controls;

public interface IErrorBarCalculator
{
	ErrorBarCalculatorType getCalculatorType();

	IFastItemColumn__1<Double> getItemColumn();
}
