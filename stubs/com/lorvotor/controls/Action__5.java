// Stands for the missing part of the chart library: a callback taking five arguments.
package com.lorvotor.controls;

public interface Action__5<T1, T2, T3, T4, T5>
{
	void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
}
