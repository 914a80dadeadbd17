/*
 * Holds a schema as parallel arrays of property names and types plus an optional primary key. The
 * arrays are stored and returned as given, with no copies.
 */
package com.lorvotor.controls;

public class DefaultDataSourceSchema implements DataSourceSchema
{
	private String[] _valueNames;
	private DataSourceSchemaPropertyType[] _valueTypes;
	private String[] _primaryKey;
	
	public DefaultDataSourceSchema(String[] valueNames, DataSourceSchemaPropertyType[] valueTypes, String[] primaryKey)
	{
		_valueNames = valueNames;
		_valueTypes = valueTypes;
		_primaryKey = primaryKey;
	}
	
	
	public String[] getPrimaryKey()
	{
		return _primaryKey;
	}

	
	public String[] getPropertyNames()
	{
		return _valueNames;
	}
	
	
	public DataSourceSchemaPropertyType[] getPropertyTypes() {
		return _valueTypes;
	}

}
