// Stands for the missing part of the chart library: a property to sort by and its direction.
package com.lorvotor.controls;

public class SortDescription
{
	private String _propertyName;
	private SortDirection _direction;

	public String getPropertyName()
	{
		return this._propertyName;
	}

	public void setPropertyName(String value)
	{
		this._propertyName = value;
	}

	public SortDirection getDirection()
	{
		return this._direction;
	}

	public void setDirection(SortDirection value)
	{
		this._direction = value;
	}
}
