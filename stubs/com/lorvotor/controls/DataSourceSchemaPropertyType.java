// Stands for the missing part of the chart library: the type of a data row property.
package com.lorvotor.controls;

public enum DataSourceSchemaPropertyType
{
	STRING_VALUE, INT_VALUE, BOOLEAN_VALUE, SHORT_VALUE, DATE_TIME_VALUE, DATE_TIME_OFFSET_VALUE, LONG_VALUE, DECIMAL_VALUE, OBJECT_VALUE, DOUBLE_VALUE, SINGLE_VALUE, BYTE_VALUE;

	public static DataSourceSchemaPropertyType valueOf(int value)
	{
		return values()[value];
	}
}
