/*
 * Turns a PathFigure into plain data: the constructor keeps the start point and converts each
 * segment, by its type, into the matching SegmentData. The result can be written as object-literal
 * text or mapped into a viewport's unit space. It can also be flattened into point lists; each
 * operation handles the start point and then delegates to every segment in order.
 */
package com.lorvotor.controls;

class PathFigureData implements IVisualData
{
    public PathFigureData()
    {
        // The default constructor sets a non-null start point, so serialize writes a startPoint
        // entry.
        this.setSegments(new List__1<SegmentData>(new TypeInfo(SegmentData.class)));
        this.setStartPoint(new Point());
    }
    
    public PathFigureData(PathFigure fig)
    {
        this.setSegments(new List__1<SegmentData>(new TypeInfo(SegmentData.class)));
        this.setStartPoint(fig.getStartPoint());
        for (int i = 0; i < fig.getSegments().getCount(); i++)
        {
            PathSegment seg = (fig.getSegments().inner)[i];
            SegmentData newData = null;
            // The data class is chosen from getType, so each cast holds only if the reported type
            // matches the segment's actual class.
            switch (seg.getType())
            {
                case LINE:
                    newData = new LineSegmentData((LineSegment) seg);
                    break;
                case POLY_LINE:
                    newData = new PolylineSegmentData((PolyLineSegment) seg);
                    break;
                case ARC:
                    newData = new ArcSegmentData((ArcSegment) seg);
                    break;
                case POLY_BEZIER:
                    newData = new PolyBezierSegmentData((PolyBezierSegment) seg);
                    break;
                case BEZIER:
                    newData = new BezierSegmentData((BezierSegment) seg);
                    break;
            }
            this.getSegments().add(newData);
        }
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
    
    private List__1<SegmentData> _segments;
    
    public List__1<SegmentData> setSegments(List__1<SegmentData> value)
    {
        _segments = value;
        return value;
    }
    
    public List__1<SegmentData> getSegments()
    {
        return _segments;
    }
    
    @Override
    public String serialize()
    {
        IGStringBuilder sb = new IGStringBuilder();
        sb.appendLine("{");
        // The output has the form { startPoint: { x: 1, y: 2}, segments: [a, b] } spread over
        // several lines, with unquoted keys. The start point line is left out when the point is
        // null, and segments are joined with ", " with no leading comma.
        if (this.getStartPoint() != null)
        {
            sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("startPoint: { x: ", this.getStartPoint().getX()), ", y: "), this.getStartPoint().getY()), "}, "));
        }
        sb.appendLine("segments: [");
        for (int i = 0; i < this.getSegments().getCount(); i++)
        {
            if (i != 0)
            {
                sb.append(", ");
            }
            sb.append(((SegmentData[]) this.getSegments().inner)[i].serialize());
        }
        sb.appendLine("]");
        sb.appendLine("}");
        return sb.toString();
    }
    
    public void scaleByViewport(Rect viewport)
    {
        if (this.getStartPoint() != null)
        {
            // Maps into viewport-relative units: with left 100, top 50, width 200 and height 100,
            // point (150, 100) becomes (0.25, 0.5). Each segment is then asked to rescale itself
            // against the same viewport.
            this.setStartPoint(new Point((this.getStartPoint().getX() - viewport._left) / viewport._width, (this.getStartPoint().getY() - viewport._top) / viewport._height));
        }
        for (int i = 0; i < this.getSegments().getCount(); i++)
        {
            ((SegmentData[]) this.getSegments().inner)[i].scaleByViewport(viewport);
        }
    }
    
    /**
     * Each call appends one new point list for this figure. The start point goes first unless the
     * settings ignore it or it is null, and every segment appends into that same list.
     */
    public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
    {
        List__1<Point> current = new List__1<Point>(new TypeInfo(Point.class));
        points.add(current);
        if (!settings.getIgnoreFigureStartPoint() && this.getStartPoint() != null)
        {
            // A new Point is built from the coordinates, so the list does not hold the figure's
            // own start point object.
            current.add(new Point(this.getStartPoint().getX(), this.getStartPoint().getY()));
        }
        for (int i = 0; i < this.getSegments().getCount(); i++)
        {
            ((SegmentData[]) this.getSegments().inner)[i].getPointsOverride(current, settings);
        }
    }
}
