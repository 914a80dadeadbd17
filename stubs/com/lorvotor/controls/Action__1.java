// Stands for the missing part of the chart library: a callback taking one argument.
package com.lorvotor.controls;

public interface Action__1<T>
{
	void invoke(T arg);
}
