// Stands for the missing part of the chart library: which axis an error bar calculator refers to.
package com.lorvotor.controls;

public enum ErrorBarCalculatorReference
{
	X
}
