/*
 * Callback that returns label text for a funnel chart and its format-label event.
 */
package com.lorvotor.controls;

public interface OnFunnelChartFormatOuterLabelListener
{
	String onFormatLabel(FunnelChartView sender, FunnelChartFormatLabelEvent args);
}
