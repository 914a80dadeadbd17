// Stands for the missing part of the chart library: the property names, types and key of data rows.
package com.lorvotor.controls;

public interface DataSourceSchema
{
	String[] getPrimaryKey();

	String[] getPropertyNames();

	DataSourceSchemaPropertyType[] getPropertyTypes();
}
