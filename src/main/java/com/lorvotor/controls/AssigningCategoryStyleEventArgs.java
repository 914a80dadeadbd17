/*
 * Extends the category style arguments with stroke thickness, dash array and cap, and the X and Y
 * corner radii. Each setter returns the value it stores, so an assignment can sit inside an
 * expression; unset numbers read as 0 and unset objects as null.
 */
package com.lorvotor.controls;

class AssigningCategoryStyleEventArgs extends AssigningCategoryStyleEventArgsBase {
    
    public double setStrokeThickness(double value) {
        return _strokeThickness = value;
    }
    private double _strokeThickness;
    public double getStrokeThickness() {
        return _strokeThickness;
    }
    
    public DoubleCollection setStrokeDashArray(DoubleCollection value) {
        return _strokeDashArray = value;
    }
    private DoubleCollection _strokeDashArray;
    public DoubleCollection getStrokeDashArray() {
        return _strokeDashArray;
    }
    
    public LineCapType setStrokeDashCap(LineCapType value) {
        return _strokeDashCap = value;
    }
    private LineCapType _strokeDashCap;
    public LineCapType getStrokeDashCap() {
        return _strokeDashCap;
    }
    
    /**
     * The radii are stored as given, with no range check.
     */
    public double setRadiusX(double value) {
        return _radiusX = value;
    }
    private double _radiusX;
    public double getRadiusX() {
        return _radiusX;
    }
    
    public double setRadiusY(double value) {
        return _radiusY = value;
    }
    private double _radiusY;
    public double getRadiusY() {
        return _radiusY;
    }

}
