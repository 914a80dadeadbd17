// Stands for the missing part of the chart library: called with the old and new value of a changed property.
package com.lorvotor.controls;

public interface PropertyUpdatedEventHandler
{
	void invoke(Object sender, PropertyUpdatedEventArgs e);
}
