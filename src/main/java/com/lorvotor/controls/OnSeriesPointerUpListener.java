/*
 * Callback that receives a series viewer and DataChartPointerActionEvent arguments.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerUpListener
{
	void onSeriesPointerUp(SeriesViewerBaseView sender, DataChartPointerActionEvent args);
}
