// Stands for the missing part of the chart library: a dependency property change.
package com.lorvotor.controls;

public class DependencyPropertyChangedEventArgs
{
	private DependencyProperty _property;
	private Object _newValue;
	private Object _oldValue;

	public DependencyPropertyChangedEventArgs(DependencyProperty property, Object newValue, Object oldValue)
	{
		this._property = property;
		this._newValue = newValue;
		this._oldValue = oldValue;
	}

	public Object getNewValue()
	{
		return this._newValue;
	}

	public Object getOldValue()
	{
		return this._oldValue;
	}
}
