// Stands for the missing part of the chart library: a change to the items of a pie chart.
package com.lorvotor.controls.util;

public class PieChartDataListChange
{
	private DataListChangeType _changeType;
	private int _newStartingIndex;
	private PieDataSource _newItems;
	private int _oldStartingIndex;
	private PieDataSource _oldItems;

	public PieChartDataListChange(DataListChangeType changeType, int newStartingIndex, PieDataSource newItems, int oldStartingIndex, PieDataSource oldItems)
	{
		this._changeType = changeType;
		this._newStartingIndex = newStartingIndex;
		this._newItems = newItems;
		this._oldStartingIndex = oldStartingIndex;
		this._oldItems = oldItems;
	}

	public DataListChangeType getChangeType()
	{
		return this._changeType;
	}

	public int getNewStartingIndex()
	{
		return this._newStartingIndex;
	}

	public PieDataSource getNewItems()
	{
		return this._newItems;
	}

	public int getOldStartingIndex()
	{
		return this._oldStartingIndex;
	}

	public PieDataSource getOldItems()
	{
		return this._oldItems;
	}
}
