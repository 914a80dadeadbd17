/*
 * Holds drawing attributes: fill brush, stroke brush, stroke thickness and opacity. Stroke
 * thickness is converted to pixels with the system display metrics when it is set, so the getter
 * returns pixels rather than the input units.
 */
package com.lorvotor.graphics;

import android.content.res.Resources;
import android.util.TypedValue;

public class Style
{
    private Brush _fill = null;
    public void setFill(Brush value) { _fill = value; }
    public Brush getFill() { return _fill; }
    
    private Brush _stroke = null;
    public void setStroke(Brush value) { _stroke = value; }
    public Brush getStroke() { return _stroke; }
    
    private double _strokeThickness = 1;

    /**
     * The value is treated as dip. On a screen with density 2, setStrokeThickness(1) stores 2
     * pixels. Passing a getter result back in therefore scales it twice.
     */
    public void setStrokeThickness( double value )
    {
        _strokeThickness = (double) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, (float) value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * unit is a TypedValue complex unit constant, such as TypedValue.COMPLEX_UNIT_PX, which stores
     * the value unscaled.
     */
    public void setStrokeThickness( int unit, double value )
    {
        _strokeThickness = (double) TypedValue.applyDimension( unit, (float) value, Resources.getSystem().getDisplayMetrics());
    }

    public double getStrokeThickness() { return _strokeThickness; }
    
    private double _opacity = 1;
    public void setOpacity(double value) { _opacity = value; }
    public double getOpacity() { return _opacity; }
    
    public Style()
    {
        // default stroke thickness is 1dp
        _strokeThickness = (double) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics());
    }
}
