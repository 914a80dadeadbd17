/*
 * Holds one path figure: a start point, its segment collection, and whether it is closed and
 * filled. Each setter stores the value and returns it.
 */
package com.lorvotor.controls;

class PathFigure
{
    /**
     * A new figure has an empty segment collection, is open and filled, and has a null start point
     * until one is set.
     */
    public PathFigure()
    {
        this.setSegments(new PathSegmentCollection());
        this.setIsClosed(false);
        this.setIsFilled(true);
    }
    
    private PathSegmentCollection _segments;
    
    public PathSegmentCollection setSegments(PathSegmentCollection value)
    {
        _segments = value;
        return value;
    }
    
    public PathSegmentCollection getSegments()
    {
        return _segments;
    }
    
    private Point _startPoint;
    
    public Point setStartPoint(Point value)
    {
        _startPoint = value;
        return value;
    }
    
    public Point getStartPoint()
    {
        return _startPoint;
    }
    
    private boolean _isFilled;
    
    public boolean setIsFilled(boolean value)
    {
        _isFilled = value;
        return value;
    }
    
    public boolean getIsFilled()
    {
        return _isFilled;
    }
    
    private boolean _isClosed;
    
    public boolean setIsClosed(boolean value)
    {
        _isClosed = value;
        return value;
    }
    
    public boolean getIsClosed()
    {
        return _isClosed;
    }
}
