// Stands for the missing part of the chart library: a function of one argument.
package com.lorvotor.controls;

public interface Func__2<T, TResult>
{
	TResult invoke(T arg);
}
