// Stands for the missing part of the chart library: the internal rectangle with public edges.
package com.lorvotor.controls;

public class Rect
{
	public double _left;
	public double _top;
	public double _x;
	public double _y;
	public double _width;
	public double _height;
	public double _right;
	public double _bottom;

	public Rect()
	{
	}

	public Rect(double left, double top, double width, double height)
	{
		this._left = left;
		this._x = left;
		this._top = top;
		this._y = top;
		this._width = width;
		this._height = height;
		this._right = left + width;
		this._bottom = top + height;
	}

	public static Rect getEmpty()
	{
		Rect ret = new Rect(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		return ret;
	}

	public boolean getIsEmpty()
	{
		return this._width < 0;
	}

	public void setX(double value)
	{
		this._x = value;
		this._left = value;
		this._right = value + this._width;
	}

	public void setY(double value)
	{
		this._y = value;
		this._top = value;
		this._bottom = value + this._height;
	}

	public boolean containsRect(Rect rect)
	{
		return !this.getIsEmpty() && !rect.getIsEmpty() && rect._left >= this._left && rect._top >= this._top && rect._right <= this._right && rect._bottom <= this._bottom;
	}

	public boolean intersectsWith(Rect rect)
	{
		return !this.getIsEmpty() && !rect.getIsEmpty() && rect._left <= this._right && rect._right >= this._left && rect._top <= this._bottom && rect._bottom >= this._top;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Rect))
		{
			return false;
		}
		Rect other = (Rect)obj;
		return this._left == other._left && this._top == other._top && this._width == other._width && this._height == other._height;
	}

	@Override
	public int hashCode()
	{
		return Double.valueOf(this._left).hashCode() ^ Double.valueOf(this._top).hashCode() ^ Double.valueOf(this._width).hashCode() ^ Double.valueOf(this._height).hashCode();
	}
}
