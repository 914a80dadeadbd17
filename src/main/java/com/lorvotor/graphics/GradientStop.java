/*
 * A single color stop of a gradient: an int color and an offset along the gradient. The setters
 * store the value and also return it.
 */
package com.lorvotor.graphics;

public class GradientStop
{
    private int _color;
    private double _offset;

    public double getOffset()
    {
        return _offset;
    }

    public double setOffset(double value)
    {
        _offset = value;return value;
    }

    public int getColor()
    {
        return _color;
    }

    public int setColor(int value)
    {
        _color = value;return value;
    }
    
    public GradientStop()
    {
        
    }    
    public GradientStop(int color, double offset)
    {
        _color = color;
        _offset = offset;
    }
}
