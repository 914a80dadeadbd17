/*
 * Callback that receives a series viewer and DataChartPointerEvent arguments.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerEnterListener
{
	void onSeriesPointerEnter(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
