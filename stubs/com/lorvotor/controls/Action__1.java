// Stands for the missing part of the chart library: Action__1.
package com.lorvotor.controls;

public interface Action__1<T>
{
	void invoke(T arg);
}
