// Stands for the missing part of the chart library: settings for reading the points of visual data.
package com.lorvotor.controls;

public class GetPointsSettings
{
	private boolean _ignoreFigureStartPoint;

	public boolean getIgnoreFigureStartPoint()
	{
		return this._ignoreFigureStartPoint;
	}
}
