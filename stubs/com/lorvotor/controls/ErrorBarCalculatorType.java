// Stands for the missing part of the chart library: ErrorBarCalculatorType.
package com.lorvotor.controls;

public enum ErrorBarCalculatorType
{
	FIXED, PERCENTAGE, DATA, STANDARD_DEVIATION, STANDARD_ERROR
}
