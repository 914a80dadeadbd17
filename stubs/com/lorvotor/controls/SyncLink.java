// Stands for the missing part of the chart library: the charts that share a sync channel.
package com.lorvotor.controls;

public class SyncLink
{
	private String _syncChannel;
	private List__1<SeriesViewerImplementation> _charts = new List__1<SeriesViewerImplementation>(new TypeInfo(SeriesViewerImplementation.class));

	public String setSyncChannel(String value)
	{
		this._syncChannel = value;
		return value;
	}

	public String getSyncChannel()
	{
		return this._syncChannel;
	}

	public void windowNotify(SeriesViewerImplementation source, Rect windowRect)
	{
		for (int i = 0; i < this._charts.getCount(); i++)
		{
			if (this._charts.inner[i] != source)
			{
				this._charts.inner[i].windowNotify(windowRect, false);
			}
		}
	}

	public List__1<SeriesViewerImplementation> getCharts()
	{
		return this._charts;
	}
}
