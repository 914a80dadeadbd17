/*
 * Describes a radial gradient fill for the Brush hierarchy. The colors come from a list of
 * GradientStop objects, and the shape comes from a center and separate x and y radii. The brush
 * type tells callers to read this class's fields. The varargs constructor reuses the defaults of
 * the no-argument constructor and then adds the given stops in order.
 */
package com.lorvotor.graphics;

import java.util.ArrayList;
import java.util.List;

public class RadialGradientBrush extends Brush
{
    @Override
    public BrushType getBrushType()
    {
        return BrushType.RADIAL_GRADIENT;
    }
    
    private boolean _useCustomDirection = false;
    
    public RadialGradientBrush()
    {
        setUseCustomDirection(false);
        // The defaults put the center at (0.5, 0.5) with both radii at 0.5. The float literals
        // widen to double exactly.
        _centerX = 0.5f; _centerY = 0.5f; _radiusX = 0.5f; _radiusY = 0.5f;
        _isAbsolute = false;
    }
    
    public RadialGradientBrush(GradientStop... gradientStops )
    {
        // Delegating to this() sets the center and radius defaults. The field initializers run
        // before this body, so _gradientStops already exists when stops are added.
        this();
        // No arguments leave the list empty, while an explicit null array makes the for-each throw
        // NullPointerException. Stops are kept in the order given.
        for(GradientStop g : gradientStops )
        {
            _gradientStops.add( g );
        }
    }
    
    private List<GradientStop> _gradientStops = new ArrayList<GradientStop>();

    public List<GradientStop> getGradientStops()
    {
        return _gradientStops;
    }

    public boolean getUseCustomDirection()
    {
        return _useCustomDirection;
    }

    public boolean setUseCustomDirection(boolean value)
    {
        _useCustomDirection = value;return value;
    }

    private double _centerX;

    public double getCenterX()
    {
        return _centerX;
    }

    public double setCenterX(double value)
    {
        _centerX = value;return value;
    }

    private double _centerY;

    public double getCenterY()
    {
        return _centerY;
    }

    public double setCenterY(double value)
    {
        _centerY = value;return value;
    }

    private double _radiusX;

    public double getRadiusX()
    {
        return _radiusX;
    }

    public double setRadiusX(double value)
    {
        _radiusX = value;return value;
    }

    private double _radiusY;

    public double getRadiusY()
    {
        return _radiusY;
    }

    public double setRadiusY(double value)
    {
        _radiusY = value;return value;
    }

    private boolean _isAbsolute;

    /**
     * Package-private, like the flag on LinearGradientBrush, so only code in this package can see
     * it.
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
