/*
 * Holds one column's values as a list; the Object overload casts its argument to IList__1, so a
 * non-list argument throws ClassCastException.
 */
package com.lorvotor.controls;

class ObjectColumn {
private IList__1<Object> _values;
public ObjectColumn()
{
}
public IList__1<Object> setValues(IList__1<Object> value)
{
_values = value;
return value;
}

public IList__1<Object> getValues()
{
return _values;
}

public void setValues(Object values)
{
setValues((IList__1) values);
}

}
