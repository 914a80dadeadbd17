// Stands for the missing part of the chart library: IFastItemColumn__1.
package com.lorvotor.controls;

public interface IFastItemColumn__1<T>
{
}
