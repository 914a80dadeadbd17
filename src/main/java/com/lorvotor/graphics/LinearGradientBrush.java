/*
 * Describes a linear gradient fill for the Brush hierarchy. A list of GradientStop objects sets
 * the colors, and start and end points set the direction. The brush type tells callers to read the
 * fields of this class. Every setter returns the value it stored.
 */
package com.lorvotor.graphics;

import java.util.ArrayList;
import java.util.List;

public class LinearGradientBrush extends Brush
{
    @Override
    public BrushType getBrushType()
    {
        return BrushType.LINEAR_GRADIENT;
    }
    
    /**
     * By default the direction vector runs from (0,0) to (0,1), a vertical gradient, and
     * _isAbsolute is false.
     */
    public LinearGradientBrush()
    {
        setUseCustomDirection(false);
        _startX = 0; _startY = 0; _endX = 0; _endY = 1;
        _isAbsolute = false;
    }

    /**
     * The getter returns this live list, so callers add their stops to it directly. A new brush
     * starts with no stops.
     */
    private List<GradientStop> _gradientStops = new ArrayList<GradientStop>();

    public List<GradientStop> getGradientStops()
    {
        return _gradientStops;
    }

    private boolean _useCustomDirection;

    public boolean getUseCustomDirection()
    {
        return _useCustomDirection;
    }

    public boolean setUseCustomDirection(boolean value)
    {
        _useCustomDirection = value;return value;
    }

    private double _startX;

    public double getStartX()
    {
        return _startX;
    }

    public double setStartX(double value)
    {
        _startX = value;return value;
    }

    private double _startY;

    public double getStartY()
    {
        return _startY;
    }

    public double setStartY(double value)
    {
        _startY = value;return value;
    }

    private double _endX;

    public double getEndX()
    {
        return _endX;
    }

    public double setEndX(double value)
    {
        _endX = value;return value;
    }

    private double _endY;

    public double getEndY()
    {
        return _endY;
    }

    public double setEndY(double value)
    {
        _endY = value;return value;
    }

    private boolean _isAbsolute;

    /**
     * Package-private, so only code in com.lorvotor.graphics can read or change the absolute flag.
     */
    boolean getIsAbsolute()
    {
        return _isAbsolute;
    }

    boolean setIsAbsolute(boolean value)
    {
        _isAbsolute = value;return value;
    }
}
