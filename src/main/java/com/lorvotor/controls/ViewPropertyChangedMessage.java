/*
 * Carries a named property change with its old and new values as an interaction message. The
 * fields are set through setters that return the assigned value.
 */
package com.lorvotor.controls;

class ViewPropertyChangedMessage extends InteractionMessage
{
    private Object _newValue;

    private Object _oldValue;

    private String _propertyName;

    public String setPropertyName(String value)
    {
        _propertyName = value;
        return value;
    }

    public String getPropertyName()
    {
        return _propertyName;
    }

    public Object setOldValue(Object value)
    {
        _oldValue = value;
        return value;
    }

    public Object getOldValue()
    {
        return _oldValue;
    }

    public Object setNewValue(Object value)
    {
        _newValue = value;
        return value;
    }

    public Object getNewValue()
    {
        return _newValue;
    }

    @Override
    public String toString()
    {
        // Each of the three values is dereferenced, so all must be non-null before this is called.
        return "ViewPropertyChangedMessage[" + getPropertyName().toString() + ", " + getOldValue().toString() + ", " + getNewValue().toString() + "]";
    }
}
