// Stands for the missing part of the chart library: the implementation base of series that can show markers.
package com.lorvotor.controls;

public abstract class MarkerSeriesImplementation extends SeriesImplementation
{
	private boolean _useLightweightMarkers;

	public boolean shouldDisplayMarkers()
	{
		return false;
	}

	public boolean getUseLightweightMarkers()
	{
		return this._useLightweightMarkers;
	}

	public boolean setUseLightweightMarkers(boolean value)
	{
		this._useLightweightMarkers = value;
		return value;
	}
}
