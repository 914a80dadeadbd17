// Stands for the missing part of the chart library: a data provider schema change.
package com.lorvotor.controls;

public class DataSourceDataProviderSchemaChangedEvent
{
	private DataSourceSchema _schema;
	private int _count;

	public DataSourceDataProviderSchemaChangedEvent(DataSourceSchema schema, int count)
	{
		this._schema = schema;
		this._count = count;
	}

	public DataSourceSchema getSchema()
	{
		return this._schema;
	}

	public int getCount()
	{
		return this._count;
	}
}
