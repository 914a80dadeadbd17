// Stands for the missing part of the chart library: a scaled point with the item it was made from.
package com.lorvotor.controls;

public class OwnedPoint
{
	private Point _point;

	public Point setPoint(Point value)
	{
		this._point = value;
		return value;
	}

	public Point getPoint()
	{
		return this._point;
	}

	private Object _ownerItem;

	public Object setOwnerItem(Object value)
	{
		this._ownerItem = value;
		return value;
	}

	public Object getOwnerItem()
	{
		return this._ownerItem;
	}

	private Point _columnValues;

	public Point setColumnValues(Point value)
	{
		this._columnValues = value;
		return value;
	}

	public Point getColumnValues()
	{
		return this._columnValues;
	}
}
