// Stands for the missing part of the chart library: a comparison of two values.
package com.lorvotor.controls;

public interface Comparison__1<T>
{
	int invoke(T x, T y);
}
