// Stands for the missing part of the chart library: the implementation of the data chart.
package com.lorvotor.controls;

public class XamDataChartImplementation extends SeriesViewerImplementation
{
	public SeriesViewerView getChartView()
	{
		return this.getView();
	}
}
