// Stands for the missing part of the chart library: how an error bar size is worked out.
package com.lorvotor.controls;

public enum ErrorBarCalculatorType
{
	FIXED, PERCENTAGE, DATA, STANDARD_DEVIATION, STANDARD_ERROR
}
