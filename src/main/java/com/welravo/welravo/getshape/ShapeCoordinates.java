/*
 * Wraps the XYZPoint list that ObjectShapeDto.calcCenterCoord reads to compute a shape's center.
 */
package com.welravo.welravo.getshape;

import java.util.List;

public class ShapeCoordinates {

    private List<XYZPoint> Points;

    public List<XYZPoint> getPoints() {
        return Points;
    }

    public void setPoints(List<XYZPoint> points) {
        Points = points;
    }

    public ShapeCoordinates(List<XYZPoint> iPoints){
    super();
        Points = iPoints;
    }
}
