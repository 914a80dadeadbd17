// Stands for the missing part of the chart library: the implementation base of the straight (x and y) numeric axes.
package com.lorvotor.controls;

public abstract class StraightNumericAxisBaseImplementation extends NumericAxisBaseImplementation
{
}
