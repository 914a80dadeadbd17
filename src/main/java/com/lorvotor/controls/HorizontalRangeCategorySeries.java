package com.lorvotor.controls;

/** 
 * Represents a base class that defines common properties and methods for range category series with horizontal orientation.
 */
public abstract class HorizontalRangeCategorySeries extends com.lorvotor.controls.RangeCategorySeries
{
	/**
	 * Holds the public axis objects last assigned, so the getters return exactly what the setters
	 * received, while the implementation holds their implementation objects.
	 */
	private CategoryAxisBase _xAxis;
	private com.lorvotor.controls.NumericYAxis _yAxis;
	private com.lorvotor.controls.HorizontalRangeCategorySeriesImplementation __HorizontalRangeCategorySeriesImplementation;
	/**
	 * Keeps a typed reference to the same implementation passed to super, so the
	 * horizontal-specific members can be reached without casts.
	 */
	HorizontalRangeCategorySeries(com.lorvotor.controls.HorizontalRangeCategorySeriesImplementation implementation)
	{
		super(implementation);
		__HorizontalRangeCategorySeriesImplementation = implementation;
	}
	/** 
	 * Gets the CategoryAxisBase object for the category series x-axis.
	 */
	public CategoryAxisBase getXAxis()
	{
		return this._xAxis;
	}
	/** 
	 * Sets the CategoryAxisBase object for the category series x-axis.
	 */
	public void setXAxis(CategoryAxisBase value)
	{
		// The public field is stored before forwarding. A null value clears the implementation's
		// axis instead of calling getImplementation on null.
		this._xAxis = value;
		if (this._xAxis == null)
			this.__HorizontalRangeCategorySeriesImplementation.setXAxis(null);
		else
			this.__HorizontalRangeCategorySeriesImplementation.setXAxis(value.getImplementation());
	}
	/** 
	 * Gets the NumericYAxis object for the category series y-axis.
	 */
	public NumericYAxis getYAxis()
	{
		return this._yAxis;
	}
	/** 
	 * Sets the NumericYAxis object for the category series y-axis.
	 */
	public void setYAxis(NumericYAxis value)
	{
		// Same pattern as setXAxis: null is forwarded as null, and otherwise the axis's
		// implementation object is forwarded.
		this._yAxis = value;
		if (this._yAxis == null)
			this.__HorizontalRangeCategorySeriesImplementation.setYAxis(null);
		else
			this.__HorizontalRangeCategorySeriesImplementation.setYAxis(value.getImplementation());
	}
	/** 
	 * Returns whether the series represents a range series.
	 */
	public boolean getIsRange()
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getIsRange();
	}
	/** 
	 * Returns the scaler offset.
	 */
	public double getOffsetValue()
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getOffsetValue();
	}
	public double getCategoryWidth()
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getCategoryWidth();
	}
	/** 
	 * Gets the index of the next or exact item of the category series under the specified coordinates.
	 * */
	public int getNextOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns)
	{
		// Points are converted from the public graphics type to the implementation type before
		// delegating. The index lookup itself is done by the implementation.
		return this.__HorizontalRangeCategorySeriesImplementation.getNextOrExactIndex(APIConverters.convertPoint(world), skipUnknowns);
	}
	/** 
	 * Gets the index of the previous or exact item of the category series under the specified coordinates.
	 * */
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns)
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getPreviousOrExactIndex(APIConverters.convertPoint(world), skipUnknowns);
	}
	/** 
	 * Returns a value of the series, located nearly the specified coordinate.
	 * @param useInterpolation Specifies whether to interpolate the value between the left and right points, if this is possible.
	 * 
	 */
	public double getSeriesValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getSeriesValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}
	/** 
	 * Returns a low value of the series, located nearly the specified coordinate.
	 * @param useInterpolation Specifies whether to interpolate the value between the left and right points, if this is possible.
	 */
	public double getSeriesLowValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getSeriesLowValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}
	/** 
	 * Returns a high value of the series, located nearly the specified coordinate.
	 * @param useInterpolation Specifies whether to interpolate the value between the left and right points, if this is possible.
	 */
	public double getSeriesHighValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.__HorizontalRangeCategorySeriesImplementation.getSeriesHighValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}
	/** 
	 * Returns the position of the high point, determined nearly by the specified coordinates.
	 * @param useInterpolation Specifies whether to use the interpolation or not, if this is possible.
	 */
	public com.lorvotor.graphics.Point getSeriesHighValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		// The position is converted twice: the query point going in and the returned point coming
		// out, so callers only see the public Point type.
		return APIConverters.convertPoint(this.__HorizontalRangeCategorySeriesImplementation.getSeriesHighValuePosition(APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}
	/** 
	 * Returns the position of the low point, determined nearly by the specified coordinates.
	 * @param useInterpolation Specifies whether to use the interpolation or not, if this is possible.
	 */
	public com.lorvotor.graphics.Point getSeriesLowValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return APIConverters.convertPoint(this.__HorizontalRangeCategorySeriesImplementation.getSeriesLowValuePosition(APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}
	/** 
	 * Returns the position of the value point, determined nearly by the specified coordinates.
	 * @param useInterpolation Specifies whether to use the interpolation or not, if this is possible.
	 */
	public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return APIConverters.convertPoint(this.__HorizontalRangeCategorySeriesImplementation.getSeriesValuePosition(APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}
	/** 
	 * Checks whether the specified object can be used as a y-axis.
	 * @param axis The axis to be checked.
	 * @return The check result.
	 */
	public boolean canUseAsYAxis(Object axis)
	{
		// The axis is passed through unconverted as an Object. Whether a public axis wrapper is
		// accepted depends on the implementation's check.
		return this.__HorizontalRangeCategorySeriesImplementation.canUseAsYAxis(axis);
	}
	/** 
	 * Checks whether the specified object can be used as a x-axis.
	 * @param axis The axis to be checked.
	 * @return The check result.
	 */
	public boolean canUseAsXAxis(Object axis)
	{
		return this.__HorizontalRangeCategorySeriesImplementation.canUseAsXAxis(axis);
	}
}
