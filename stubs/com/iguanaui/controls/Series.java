// Stand-in for the missing part of the iguanaui chart library: a series shown by a DataChart.
package com.iguanaui.controls;

public abstract class Series {

	/** Set by the chart the series is added to. */
	DataChart chart;

	/** The data source changed: the chart draws the series again. */
	public void notifyDataReset() {
		if (chart != null) {
			chart.invalidate();
		}
	}
}
