// Stands for the missing part of the chart library: default value and change callback of a dependency property.
package com.lorvotor.controls;

public class PropertyMetadata
{
	private Object _defaultValue;
	private PropertyChangedCallback _propertyChangedCallback;

	public PropertyMetadata(Object defaultValue, PropertyChangedCallback propertyChangedCallback)
	{
		this._defaultValue = defaultValue;
		this._propertyChangedCallback = propertyChangedCallback;
	}

	public PropertyMetadata(PropertyChangedCallback propertyChangedCallback)
	{
		this(null, propertyChangedCallback);
	}

	public Object getDefaultValue()
	{
		return this._defaultValue;
	}

	public PropertyChangedCallback getPropertyChangedCallback()
	{
		return this._propertyChangedCallback;
	}
}
