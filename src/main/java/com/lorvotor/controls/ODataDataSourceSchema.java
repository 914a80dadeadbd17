/*
 * Holds the property names, property types and primary key passed to the constructor. The
 * DataSourceSchema getters return those same arrays directly, without copying them.
 */
package com.lorvotor.controls;

public class ODataDataSourceSchema implements DataSourceSchema {
private String[] _primaryKey = null;
private String[] _valueNames;
private DataSourceSchemaPropertyType[] _valueTypes;
public ODataDataSourceSchema(String[] valueNames, DataSourceSchemaPropertyType[] valueTypes, String[] primaryKey) {
_valueNames = valueNames;
_valueTypes = valueTypes;
_primaryKey = primaryKey;
}

@Override
public String[] getPropertyNames() {
return _valueNames;
}

@Override
public String[] getPrimaryKey() {
return _primaryKey;
}

@Override
public DataSourceSchemaPropertyType[] getPropertyTypes() {
return _valueTypes;
}

}
