/*
 * Callback that receives a series viewer and DataChartPointerEvent arguments.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerLeaveListener
{
	void onSeriesPointerLeave(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
