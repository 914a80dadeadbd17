// Stands for the missing part of the chart library: a data source schema change.
package com.lorvotor.controls;

public class DataSourceSchemaChangedEvent
{
	private DataSourceSchema _schema;
	private int _count;

	public DataSourceSchemaChangedEvent(DataSourceSchema schema, int count)
	{
		this._schema = schema;
		this._count = count;
	}
}
