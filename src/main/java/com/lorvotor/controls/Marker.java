/*
 * Content control that holds a chart marker's visual state: fill and outline brushes, z-index,
 * current index, bucket, and render offsets. Each setter only stores its value and returns it,
 * raising no notification.
 */
package com.lorvotor.controls;

class Marker extends ContentControl
{
    private Brush _brush;

    public Brush setBrush( Brush value )
    {
        _brush = value;
        return value;
    }

    public Brush getBrush( )
    {
        return _brush;
    }

    private Brush _outline;

    public Brush setOutline( Brush value )
    {
        _outline = value;
        return value;
    }

    public Brush getOutline( )
    {
        return _outline;
    }

    private int _canvasZIndex;

    /**
     * The z-index is kept in this class's own field.
     */
    @Override
    public int setCanvasZIndex( int value )
    {
        _canvasZIndex = value;
        return value;
    }

    @Override
    public int getCanvasZIndex( )
    {
        return _canvasZIndex;
    }

    private int _currentIndex;

    public int setCurrentIndex( int value )
    {
        _currentIndex = value;
        return value;
    }

    public int getCurrentIndex( )
    {
        return _currentIndex;
    }

    private int _markerBucket;

    public int setMarkerBucket( int value )
    {
        _markerBucket = value;
        return value;
    }

    public int getMarkerBucket( )
    {
        return _markerBucket;
    }

    /**
     * Public fields set and read directly, with no accessor or notification.
     */
    public double renderOffsetX;
    public double renderOffsetY;
}
