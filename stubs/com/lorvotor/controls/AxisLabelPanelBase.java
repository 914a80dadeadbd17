// Stands for the missing part of the chart library: the base of an axis label panel, which keeps what it is given and lays out nothing.
package com.lorvotor.controls;

public class AxisLabelPanelBase extends Control
{
	private AxisImplementation _axis;
	private AxisLabelPanelBaseView _view;
	private double _crossingValue;
	private double _interval;
	private final List__1<Object> _allTextBlocks = new List__1<Object>(new TypeInfo(Object.class));

	public AxisImplementation getAxis()
	{
		return this._axis;
	}

	public AxisLabelPanelBaseView createView()
	{
		return new AxisLabelPanelBaseView(this);
	}

	public void onViewCreated(AxisLabelPanelBaseView view)
	{
		this._view = view;
	}

	public double getCrossingValue()
	{
		return this._crossingValue;
	}

	public void setCrossingValue(double value)
	{
		this._crossingValue = value;
	}

	public double getInterval()
	{
		return this._interval;
	}

	public void setInterval(double value)
	{
		this._interval = value;
	}

	public List__1<Object> getLabelDataContext()
	{
		return this._axis == null ? null : this._axis.getLabelDataContext();
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return this._axis == null ? null : this._axis.getLabelPositions();
	}

	public List__1<Object> getAllTextBlocks()
	{
		return this._allTextBlocks;
	}

	public AxisLabelsLocation getActualLabelLocation()
	{
		return AxisLabelsLocation.OUTSIDE_BOTTOM;
	}

	public Rect getLabelViewport()
	{
		return Rect.getEmpty();
	}

	public Rect getViewportRect()
	{
		return Rect.getEmpty();
	}

	public Rect getWindowRect()
	{
		return Rect.getEmpty();
	}

	public double getTitleHeightBounds()
	{
		return 0;
	}

	public boolean getWidthAndHeightAreSet()
	{
		return false;
	}

	public double getExtent()
	{
		return 0;
	}

	public double getDesiredExtent(Rect gridAreaRect)
	{
		return 0;
	}

	public boolean isHorizontalPanel()
	{
		return false;
	}

	public void makeDirty()
	{
	}

	protected void windowRectChanged(Rect oldRect, Rect newRect)
	{
	}

	protected void labelViewportSizeChanged(Rect oldRect, Rect newRect)
	{
	}

	public List__1<Rect> determineLabelBounds()
	{
		return new List__1<Rect>(new TypeInfo(Rect.class));
	}

	public List__1<Rect> createBoundsRectangles()
	{
		return new List__1<Rect>(new TypeInfo(Rect.class));
	}

	public Size measureLabels(Size availableSize)
	{
		return availableSize;
	}

	public Size arrangeLabels(Size finalSize)
	{
		return finalSize;
	}

	public void arrangeTitle(Size finalSize)
	{
	}

	public void createTicks()
	{
	}

	public void arrangeTicks(Size finalSize)
	{
	}
}
