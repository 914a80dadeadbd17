// Stands for the missing part of the chart library: IFastItemsSource.
package com.lorvotor.controls;

public interface IFastItemsSource
{
}
