/*
 * Callback that receives a series viewer and DataChartPointerActionEvent arguments.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerDownListener
{
	void onSeriesPointerDown(SeriesViewerBaseView sender, DataChartPointerActionEvent args);
}
