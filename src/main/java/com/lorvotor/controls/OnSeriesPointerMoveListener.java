/*
 * Callback that receives a series viewer and DataChartPointerEvent arguments.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerMoveListener
{
	void onSeriesPointerMove(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
