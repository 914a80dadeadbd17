// Stands for the missing part of the chart library: Func__2.
package com.lorvotor.controls;

public interface Func__2<T, TResult>
{
	TResult invoke(T arg);
}
