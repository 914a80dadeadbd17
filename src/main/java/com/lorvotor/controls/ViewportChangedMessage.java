/*
 * Carries a new viewport width and height as an interaction message, with setters that return the
 * assigned value.
 */
package com.lorvotor.controls;

class ViewportChangedMessage extends InteractionMessage
{
    private double _newHeight;

    private double _newWidth;

    public double setNewWidth(double value)
    {
        _newWidth = value;
        return value;
    }

    public double getNewWidth()
    {
        return _newWidth;
    }

    public double setNewHeight(double value)
    {
        _newHeight = value;
        return value;
    }

    public double getNewHeight()
    {
        return _newHeight;
    }

    @Override
    public String toString()
    {
        // Both dimensions are formatted through NumberUtil.doubleToString, not through default
        // double concatenation.
        return "ViewportChangedMessage[" + NumberUtil.doubleToString(getNewWidth()) + ", " + NumberUtil.doubleToString(getNewHeight()) + "]";
    }
}
