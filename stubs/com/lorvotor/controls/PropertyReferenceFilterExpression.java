// Stands for the missing part of the chart library: a filter expression reading a property of the item.
package com.lorvotor.controls;

public class PropertyReferenceFilterExpression extends FilterExpression
{
	private String _propertyReference;

	public String setPropertyReference(String value)
	{
		this._propertyReference = value;
		return value;
	}

	public String getPropertyReference()
	{
		return this._propertyReference;
	}

	@Override
	public boolean getIsPropertyReference()
	{
		return true;
	}

	@Override
	public Object evaluate(Object item, DataSourceDataProvider data, DataSourceSchema schema)
	{
		return data == null ? null : data.getItemValue(item, this._propertyReference);
	}

	@Override
	protected boolean resolveHasBooleanReturn()
	{
		return false;
	}
}
