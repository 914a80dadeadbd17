// Stands for the missing part of the chart library: IScaler.
package com.lorvotor.controls;

public interface IScaler
{
}
