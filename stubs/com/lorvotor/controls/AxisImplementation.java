// Stands for the missing part of the chart library: the implementation base of the chart axes.
package com.lorvotor.controls;

public class AxisImplementation extends Control
{
	protected double cachedActualMinimumValue;
	private Object _label;
	private double _labelAngle;
	private Object _crossingValue;
	private AxisImplementation _crossingAxis;
	private AxisView _view;
	private AxisLabelPanelBase _labelPanel;
	private AxisLabelSettings _labelSettings;
	private SyncSettings _syncSettings;
	private boolean _isInverted;
	private DoubleList _majorLinePositions;
	private final List__1<Object> _labelDataContext = new List__1<Object>(new TypeInfo(Object.class));
	private final List__1<LabelPosition> _labelPositions = new List__1<LabelPosition>(new TypeInfo(LabelPosition.class));
	private final ElementPool _textBlocks = new ElementPool();

	public Object getLabel()
	{
		return this._label;
	}

	public void setLabel(Object value)
	{
		this._label = value;
	}

	public double getLabelAngle()
	{
		return this._labelAngle;
	}

	public void setLabelAngle(double value)
	{
		this._labelAngle = value;
	}

	public Object getLabel(Object item)
	{
		return null;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return null;
	}

	public XamDataChartImplementation getChart()
	{
		return null;
	}

	public AxisView createView()
	{
		return null;
	}

	public void onViewCreated(AxisView view)
	{
		this._view = view;
	}

	public AxisView getView()
	{
		return this._view;
	}

	public AxisLabelPanelBase createLabelPanel()
	{
		return null;
	}

	public AxisLabelPanelBase getLabelPanel()
	{
		return this._labelPanel;
	}

	public AxisLabelSettings getLabelSettings()
	{
		return this._labelSettings;
	}

	public SyncSettings getSyncSettings()
	{
		return this._syncSettings;
	}

	public List__1<Object> getLabelDataContext()
	{
		return this._labelDataContext;
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return this._labelPositions;
	}

	public DoubleList getMajorLinePositions()
	{
		return this._majorLinePositions;
	}

	public DoubleList setMajorLinePositions(DoubleList value)
	{
		this._majorLinePositions = value;
		return value;
	}

	public ElementPool getTextBlocks()
	{
		return this._textBlocks;
	}

	public boolean getIsInverted()
	{
		return this._isInverted;
	}

	public boolean getIsInvertedCached()
	{
		return this._isInverted;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public boolean getIsDateTime()
	{
		return false;
	}

	public AxisImplementation getCrossingAxis()
	{
		return this._crossingAxis;
	}

	public Object getCrossingValue()
	{
		return this._crossingValue;
	}

	public Rect getViewportRect()
	{
		return Rect.getEmpty();
	}

	public Rect getCurrentEffectiveViewport()
	{
		return Rect.getEmpty();
	}

	public Rect getContentViewport()
	{
		return Rect.getEmpty();
	}

	public Rect getEffectiveViewportForUnitViewport()
	{
		return Rect.getEmpty();
	}

	public Rect getInitialSafeViewport(Rect viewportRect, Rect effectiveViewportRect)
	{
		return effectiveViewportRect.getIsEmpty() ? viewportRect : effectiveViewportRect;
	}

	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		return unscaledValue;
	}

	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		return scaledValue;
	}

	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}

	public boolean getShouldRenderMinorLines()
	{
		return false;
	}

	public boolean shouldShareMode(SeriesViewerImplementation chart)
	{
		return false;
	}

	public void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
	}

	public void raiseRangeChanged(AxisRangeChangedEventArgs e)
	{
	}

	public boolean updateRange()
	{
		return this.updateRange(false);
	}

	public boolean updateRange(boolean immediate)
	{
		return this.updateRangeOverride();
	}

	public boolean updateRangeOverride()
	{
		return false;
	}

	public void renderAxis(boolean animate)
	{
	}

	protected void renderAxisOverride(boolean animate)
	{
	}

	protected void viewportChangedOverride(Rect oldRect, Rect newRect)
	{
	}

	public void renderLabels()
	{
	}

	public void updateLineVisibility()
	{
	}

	public void clearMarks(GeometryCollection geometry)
	{
	}

	public void horizontalLine(GeometryCollection geometry, double y, Rect viewportRect, PathRenderingInfo info)
	{
	}

	public void verticalLine(GeometryCollection geometry, double x, Rect viewportRect, PathRenderingInfo info)
	{
	}

	public void horizontalStrip(GeometryCollection geometry, double start, double end, Rect viewportRect)
	{
	}

	public void verticalStrip(GeometryCollection geometry, double start, double end, Rect viewportRect)
	{
	}

	public void registerSeries(SeriesImplementation series)
	{
	}

	public void deregisterSeries(SeriesImplementation series)
	{
	}
}
