// Stands for the missing part of the chart library: polyline simplification.
package com.lorvotor.controls;

public interface IFlattener
{
}
