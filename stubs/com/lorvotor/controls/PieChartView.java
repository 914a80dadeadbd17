// Stands for the missing part of the chart library: the pie chart view, told of changes to its items.
package com.lorvotor.controls;

import android.content.Context;

public class PieChartView extends SeriesViewerBaseView
{
	public PieChartView(Context context)
	{
		super(context);
	}

	public void notifyInsertItem(Object dataSource, int index, Object newItem)
	{
		this.invalidate();
	}

	public void notifyRemoveItem(Object dataSource, int index, Object oldItem)
	{
		this.invalidate();
	}

	public void notifySetItem(Object dataSource, int index, Object oldItem, Object newItem)
	{
		this.invalidate();
	}
}
