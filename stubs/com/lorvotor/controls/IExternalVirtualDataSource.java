// Stands for the missing part of the chart library: IExternalVirtualDataSource.
package com.lorvotor.controls;

public interface IExternalVirtualDataSource
{
}
