// Stands for the missing part of the chart library: called when a dependency property is set.
package com.lorvotor.controls;

public interface PropertyChangedCallback
{
	void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e);
}
