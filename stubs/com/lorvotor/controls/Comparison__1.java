// Stands for the missing part of the chart library: Comparison__1.
package com.lorvotor.controls;

public interface Comparison__1<T>
{
	int invoke(T x, T y);
}
