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
	private double _actualSmartAxisExtent;
	private double _actualSmartAxisAngle;
	private double _actualSmartAxisFontSize;
	private int _actualSmartAxisNumberOfStaggerLevels;

	private ContentInfo _contentInfo;

	public ContentInfo getContentInfo()
	{
		return this._contentInfo;
	}

	public void setLabel(Object value)
	{
		this._label = value;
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

	public double getAxisInterval()
	{
		return 0;
	}

	public double getActualTickLength()
	{
		return 0;
	}

	public void doRenderAxis(boolean animate)
	{
	}

	public double getSmartAxisExtent()
	{
		return 0;
	}

	public double getSmartAxisMinimumExtent()
	{
		return 0;
	}

	public double getSmartAxisMaximumExtent()
	{
		return 0;
	}

	public AxisExtentType getSmartAxisExtentType()
	{
		return AxisExtentType.PIXEL;
	}

	public double getActualSmartAxisExtent()
	{
		return this._actualSmartAxisExtent;
	}

	public void setActualSmartAxisExtent(double value)
	{
		this._actualSmartAxisExtent = value;
	}

	public double getSmartAxisAngle()
	{
		return 0;
	}

	public double getSmartAxisMinimumAngle()
	{
		return 0;
	}

	public double getSmartAxisMaximumAngle()
	{
		return 0;
	}

	public double getActualSmartAxisAngle()
	{
		return this._actualSmartAxisAngle;
	}

	public void setActualSmartAxisAngle(double value)
	{
		this._actualSmartAxisAngle = value;
	}

	public FontInfo getSmartAxisFont()
	{
		return null;
	}

	public double getSmartAxisFontSize()
	{
		return 0;
	}

	public double getSmartAxisMinimumFontSize()
	{
		return 0;
	}

	public double getSmartAxisMaximumFontSize()
	{
		return 0;
	}

	public double getActualSmartAxisFontSize()
	{
		return this._actualSmartAxisFontSize;
	}

	public void setActualSmartAxisFontSize(double value)
	{
		this._actualSmartAxisFontSize = value;
	}

	public int getSmartAxisNumberOfStaggerLevels()
	{
		return 0;
	}

	public int getSmartAxisMinimumStaggerLevels()
	{
		return 0;
	}

	public int getSmartAxisMaximumStaggerLevels()
	{
		return 0;
	}

	public int getActualSmartAxisNumberOfStaggerLevels()
	{
		return this._actualSmartAxisNumberOfStaggerLevels;
	}

	public void setActualSmartAxisNumberOfStaggerLevels(int value)
	{
		this._actualSmartAxisNumberOfStaggerLevels = value;
	}

	public VerticalAlignment getSmartAxisVerticalAlignment()
	{
		return null;
	}

	public double getSmartAxisTopMargin()
	{
		return 0;
	}

	public double getSmartAxisProximityMargin()
	{
		return 0;
	}
}
