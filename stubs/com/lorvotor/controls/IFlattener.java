// Stands for the missing part of the chart library: IFlattener.
package com.lorvotor.controls;

public interface IFlattener
{
}
