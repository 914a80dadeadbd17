// Stands for the missing part of the chart library: the name of a changed property.
package com.lorvotor.controls;

public class PropertyChangedEventArgs
{
	private String _propertyName;

	public PropertyChangedEventArgs(String propertyName)
	{
		this._propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return this._propertyName;
	}
}
