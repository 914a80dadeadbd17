// Stands for the missing part of the chart library: works out an automatic axis range.
package com.lorvotor.controls;

public class AutoRangeCalculator
{
}
