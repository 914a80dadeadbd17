/*
 * Callback that receives a funnel chart and its slice-clicked event arguments.
 */
package com.lorvotor.controls;

public interface OnFunnelSliceClickedListener
{
	void onSliceClicked(FunnelChartView sender, FunnelSliceClickedEvent args);
}
