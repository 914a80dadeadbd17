// Stands for the missing part of the chart library: a named property with its type and metadata.
package com.lorvotor.controls;

public class DependencyProperty
{
	public static final Object unsetValue = new Object();

	String _name;
	private Class<?> _propertyType;
	private PropertyMetadata _propertyMetadata;

	public DependencyProperty(String name, Class<?> propertyType, PropertyMetadata propertyMetadata)
	{
		this._name = name;
		this._propertyType = propertyType;
		this._propertyMetadata = propertyMetadata;
	}

	public static DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata propertyMetadata)
	{
		return DependencyPropertiesCollection.getInstance().register(name, propertyType, ownerType, propertyMetadata);
	}

	public String getName()
	{
		return this._name;
	}

	public PropertyMetadata getPropertyMetadata()
	{
		return this._propertyMetadata;
	}

	public boolean getHasCallback()
	{
		return this._propertyMetadata != null && this._propertyMetadata.getPropertyChangedCallback() != null;
	}
}
