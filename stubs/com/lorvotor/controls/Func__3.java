// Stands for the missing part of the chart library: a function of two arguments.
package com.lorvotor.controls;

public interface Func__3<T1, T2, TResult>
{
	TResult invoke(T1 arg1, T2 arg2);
}
