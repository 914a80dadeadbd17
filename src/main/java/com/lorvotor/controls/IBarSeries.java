package com.lorvotor.controls;

/**
 * Series that plot numeric values along the X axis against categories along the Y axis.
 */
interface IBarSeries
{
	CategoryMode getPreferredCategoryMode();
	NumericXAxisImplementation getXAxis();
	CategoryYAxisImplementation getYAxis();

	/**
	 * Axis roles are the reverse of HorizontalStackedSeriesBase: numeric X and category Y.
	 */
	NumericXAxisImplementation setXAxis(NumericXAxisImplementation value);
	CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value);
}
