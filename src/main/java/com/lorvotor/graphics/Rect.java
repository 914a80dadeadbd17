/*
 * An axis-aligned rectangle that stores position and size together with derived edges. Left
 * mirrors x, top mirrors y, right is left plus width, and bottom is top plus height. Each setter
 * updates the fields that depend on it, so a maintainer changing one setter must keep all these
 * pairs in step. A negative width marks the rectangle as empty, and getEmpty builds one like that.
 */
package com.lorvotor.graphics;

public class Rect
{
    private double _top, _y, _left, _x, _width, _height, _right, _bottom;
    
    public Rect(double left, double top, double width, double height)
    {
        _top = top; _y = top;
        _left = left; _x = left;
        _width = width; _height = height;
        _right = left + width;
        _bottom = top + height;
    }

    public Rect(double left, double top, Size size)
    {
        _top = top;_y = top;
        _left = left;_x = left;
        _width = size.getWidth();_height = size.getHeight();
        _right = _width + left;
        _bottom = _height + top;
    }

    /**
     * Points given in any order are normalized. For (5,8) and (2,3) the result is left 2, top 3,
     * width 3, height 5. Top and left must be set first, because width and height are measured
     * from _left and _top.
     */
    public Rect(Point point1, Point point2)
    {
        setTop ( Math.min(point1.getY(), point2.getY()) );
        setLeft( Math.min(point1.getX(), point2.getX()) );
        setWidth( Math.max(Math.max(point1.getX(), point2.getX()) - _left, 0)  );
        setHeight( Math.max(Math.max(point1.getY(), point2.getY()) - _top, 0)  );
    }

    /**
     * No normalization happens here, so a negative size is stored as given, and a negative width
     * makes getIsEmpty return true.
     */
    public Rect(Point point1, Size size)
    {
        setTop ( point1.getY() );
        setLeft( point1.getX() );
        setWidth( size.getWidth() );
        setHeight( size.getHeight() );
    }

    public Rect()
    {
        setTop ( 0 );
        setLeft( 0 );
        setWidth( 0 );
        setHeight( 0 );
    }

    /**
     * Moving x moves left with it and keeps the width, so right shifts by the same amount.
     */
    public void setX(double value)
    {
        _x = value;
        _left = _x;
        _right = _left + _width;
    }

    public double getX()
    {
        return _x;
    }

    public void setY(double value)
    {
        _y = value;
        _top = _y;
        _bottom = _top + _height;
    }

    public double getY()
    {
        return _y;
    }

    public void setWidth(double value)
    {
        _width = value;
        _right = _left + _width;
    }

    public double getWidth()
    {
        return _width;
    }

    public void setHeight(double value)
    {
        _height = value;
        _bottom = _top + _height;
    }

    public double getHeight()
    {
        return _height;
    }

    public void setTop(double value)
    {
        _top = value;
        setY(_top);
    }

    public double getTop()
    {
        return _top;
    }

    public void setLeft(double value)
    {
        _left = value;
        setX(_left);
    }

    public double getLeft()
    {
        return _left;
    }

    /**
     * Setting right keeps left fixed and changes the width instead. Right 10 with left 4 gives
     * width 6, and a right below left gives a negative, empty width.
     */
    public void setRight(double value)
    {
        _right = value;
        _width = _right - _left;
    }

    public double getRight()
    {
        return _right;
    }

    /**
     * Like setRight, this keeps top fixed and derives the height, which turns negative when bottom
     * is above top.
     */
    public void setBottom(double value)
    {
        _bottom = value;
        _height = _bottom - _top;
    }

    public double getBottom()
    {
        return _bottom;
    }

    /**
     * Only the width is checked. A rectangle with zero width, or with a negative height, is not
     * reported as empty.
     */
    public boolean getIsEmpty()
    {
        return _width < 0;
    }

    public static Rect getEmpty()
    {
        // The width and height are negative infinity, so getIsEmpty is true for the result.
        Rect empty = new Rect(Double.POSITIVE_INFINITY,
                Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY);

        return empty;
    }
    
    /**
     * Compares only x, y, width and height, since the edges are derived from them. This overloads
     * equals(Object) rather than overriding it, so it is chosen only when the argument's static
     * type is Rect.
     */
    public boolean equals(Rect value)
    {
        return value != null && value._x == _x && value._y == _y && value._width == _width && value._height == _height;
    }
}
