// Stands for the missing part of the chart library: INotifyPropertyChanged.
package com.lorvotor.controls;

public interface INotifyPropertyChanged
{
}
