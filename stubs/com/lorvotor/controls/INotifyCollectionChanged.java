// Stands for the missing part of the chart library: INotifyCollectionChanged.
package com.lorvotor.controls;

public interface INotifyCollectionChanged
{
}
