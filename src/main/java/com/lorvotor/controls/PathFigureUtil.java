/*
 * Builds copies of path figures and figure collections. Each figure becomes a new PathFigure with
 * the same closed and filled flags and start point, plus a new segment collection rebuilt one
 * segment at a time.
 */
package com.lorvotor.controls;

class PathFigureUtil
{
    public static PathFigureCollection duplicate(PathFigureCollection pathFigureCollection)
    {
        PathFigureCollection dup = new PathFigureCollection();
        // Figures are copied in enumeration order through the single-figure overload, so a null
        // figure becomes a null entry in the copy.
        IEnumerator__1<PathFigure> en = pathFigureCollection.getEnumerator();
        while (en.moveNext())
        {
            PathFigure pathFigure = en.getCurrent();
            dup.add(PathFigureUtil.duplicate(pathFigure));
        }
        return dup;
    }
    
    public static PathFigure duplicate(PathFigure pathFigure)
    {
        // A null figure yields null rather than an empty figure.
        if (pathFigure == null)
        {
            return null;
        }
        PathSegmentCollection segments = new PathSegmentCollection();
        IEnumerator__1<PathSegment> en = pathFigure.getSegments().getEnumerator();
        while (en.moveNext())
        {
            PathSegment pathSegment = en.getCurrent();
            // Only arc, line and polyline segments are copied; other segment types are skipped.
            switch (pathSegment.getType())
            {
                case ARC:
                    ArcSegment arcSeg = (ArcSegment) pathSegment;
                    // The point, size, rotation angle, large-arc flag and sweep direction are set
                    // on a new arc segment exactly as the getters return them.
                    ArcSegment newArcSeg = new ArcSegment();
                    newArcSeg.setIsLargeArc(arcSeg.getIsLargeArc());
                    newArcSeg.setPoint(arcSeg.getPoint());
                    newArcSeg.setRotationAngle(arcSeg.getRotationAngle());
                    newArcSeg.setSize(arcSeg.getSize());
                    newArcSeg.setSweepDirection(arcSeg.getSweepDirection());
                    segments.add(newArcSeg);
                    break;
                case LINE:
                    LineSegment lineSeg = (LineSegment) pathSegment;
                    LineSegment newLineSeg = new LineSegment();
                    newLineSeg.setPoint(lineSeg.getPoint());
                    segments.add(newLineSeg);
                    break;
                case POLY_LINE:
                    PolyLineSegment polyLineSeg = (PolyLineSegment) pathSegment;
                    PolyLineSegment newPolyLineSeg = new PolyLineSegment();
                    // A new polyline segment gets each source point appended in the source order.
                    IEnumerator__1<Point> pointEnumerator = polyLineSeg.getPoints().getEnumerator();
                    while (pointEnumerator.moveNext())
                    {
                        Point p = pointEnumerator.getCurrent();
                        newPolyLineSeg.getPoints().add(p);
                    }
                    segments.add(newPolyLineSeg);
                    break;
            }
        }
        PathFigure result = new PathFigure();
        result.setIsClosed(pathFigure.getIsClosed());
        result.setIsFilled(pathFigure.getIsFilled());
        result.setStartPoint(pathFigure.getStartPoint());
        // The collection made by the PathFigure constructor is replaced by the rebuilt one.
        result.setSegments(segments);
        return result;
    }
}
