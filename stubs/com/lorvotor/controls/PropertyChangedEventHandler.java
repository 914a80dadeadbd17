// Stands for the missing part of the chart library: called when a property has changed.
package com.lorvotor.controls;

public interface PropertyChangedEventHandler
{
	void invoke(Object sender, PropertyChangedEventArgs e);
}
