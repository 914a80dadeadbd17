// Stands for the missing part of the chart library: a changed property with its old and new value.
package com.lorvotor.controls;

public class PropertyUpdatedEventArgs
{
	private String _propertyName;
	private Object _oldValue;
	private Object _newValue;

	public PropertyUpdatedEventArgs(String propertyName, Object oldValue, Object newValue)
	{
		this._propertyName = propertyName;
		this._oldValue = oldValue;
		this._newValue = newValue;
	}

	public String getPropertyName()
	{
		return this._propertyName;
	}

	public Object getOldValue()
	{
		return this._oldValue;
	}

	public Object getNewValue()
	{
		return this._newValue;
	}
}
