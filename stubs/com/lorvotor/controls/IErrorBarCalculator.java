// Stands for the missing part of the chart library: IErrorBarCalculator.
package com.lorvotor.controls;

public interface IErrorBarCalculator
{
}
