package com.lorvotor.controls;

/**
 * 
 * Represents a y-axis for a category series.
 * 
 */
public  class CategoryYAxis extends CategoryAxisBase
{
	/**
	 * This class forwards every call to this implementation. The field is null until the super
	 * constructor returns.
	 */
	private CategoryYAxisImplementation __CategoryYAxisImplementation;



	CategoryYAxisImplementation getImplementation()
	{
		return this.__CategoryYAxisImplementation;
	}

	/**
	 * Initializes an instance of the CategoryYAxis class.
	 */
	public CategoryYAxis()
	{
		this(new CategoryYAxisImplementation());

	}

	/**
	 * Initializes an instance of the CategoryYAxis class.
	 */
	CategoryYAxis(CategoryYAxisImplementation CategoryYAxisImpl)
	{
		super(CategoryYAxisImpl);
		__CategoryYAxisImplementation = CategoryYAxisImpl;
	}

	/**
	 * Reports what the implementation says rather than assuming a vertical axis.
	 */
	public  boolean getIsVertical()
	{
		return this.getImplementation().getIsVertical();
	}


	/**
	* Gets the distance between two major tick marks along the axis.
	*/
	public double getInterval()
	{
		return this.getImplementation().getInterval();
	}

	/**
	* Sets the distance between two major tick marks along the axis.
	*/
	public void setInterval(double value)
	{
		this.getImplementation().setInterval((double)value);
	}

	/**
	* Gets the actual DataValue distance between two major tick marks along the axis.
	*/
	public double getActualInterval()
	{
		return this.getImplementation().getActualInterval();
	}

	/**
	* Gets the distance between two minor tick marks along the axis. Using a value smaller than or equal to zero will cause every category to have a minor tick mark.
	*/
	public double getMinorInterval()
	{
		return this.getImplementation().getMinorInterval();
	}

	/**
	* Sets the distance between two minor tick marks along the axis. Using a value smaller than or equal to zero will cause every category to have a minor tick mark.
	*/
	public void setMinorInterval(double value)
	{
		this.getImplementation().setMinorInterval((double)value);
	}

	/**
	* Gets the actual DataValue between two minor tick marks along the axis.
	*/
	public double getActualMinorInterval()
	{
		return this.getImplementation().getActualMinorInterval();
	}

	/**
	 *  Gets the bounding rectangle of the category at a pixel point coordinate, such as a mouse position.
	 * 
	 * @param point The pixel point coordinate to consider.
	 * @param useInterpolation Whether to interpolate the position.
	 * @param singularWidth The width to use for a single point.
	 */
	public   com.lorvotor.graphics.Rect getCategoryBoundingBox(com.lorvotor.graphics.Point point, boolean useInterpolation, double singularWidth){
		// Public graphics types are converted to the internal ones for the call, and the result is
		// converted back.
		Rect ret = this.getImplementation().getCategoryBoundingBox(APIConverters.convertPoint(point), useInterpolation, singularWidth);
		return APIConverters.convertRect(ret);
	}


	/**
	 *  Scrolls the viewport so that the range defined by the specified minimum and maximum values are within the viewport.
	 * 
	 * @param minimum The lower bound of the range to scroll into view.
	 * @param maximum The top bound of the range to scroll into view.
	 */
	public   void scrollRangeIntoView(double minimum, double maximum){
		// Scrolling is performed entirely by the implementation; nothing is validated here.
		this.getImplementation().scrollRangeIntoView(minimum, maximum);
	}


	/**
	 *  Scrolls the viewport so that the specified data item is in view.
	 * 
	 * @param item The data item to scroll into view.
	 */
	public   void scrollIntoView(Object item){
		this.getImplementation().scrollIntoView(item);
	}


}
