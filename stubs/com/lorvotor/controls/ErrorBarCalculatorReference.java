// Stands for the missing part of the chart library: ErrorBarCalculatorReference.
package com.lorvotor.controls;

public enum ErrorBarCalculatorReference
{
	X, Y
}
