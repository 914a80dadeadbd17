// Stands for the missing part of the chart library: an object that reports property changes to one handler.
package com.lorvotor.controls;

public interface INotifyPropertyChanged
{
	void setPropertyChanged(PropertyChangedEventHandler value);

	PropertyChangedEventHandler getPropertyChanged();
}
