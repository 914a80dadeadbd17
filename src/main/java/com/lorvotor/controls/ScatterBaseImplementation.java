package com.lorvotor.controls;

/**
 * Abstract base for series that plot items by two numeric columns, one mapped to a NumericXAxis
 * and one to a NumericYAxis. It keeps current, previous and transition frames for animation, plus
 * separate thumbnail and alternate-view frames. It also prepares the trend line and error bars for
 * the markers it shows.
 */
abstract class ScatterBaseImplementation 
	extends MarkerSeriesImplementation
	implements ISupportsErrorBars
{
	/**
	 * Private, and used as a switch label in propertyUpdatedOverride. It must match the name
	 * passed to DependencyProperty.register for errorBarSettingsProperty. Every registered
	 * property forwards its change through raisePropertyChanged under its own name, and those
	 * names are what that switch matches.
	 */
	private static final String ErrorBarSettingsPropertyName = "ErrorBarSettings";
	/**
	* Identifies the MarkerCollisionAvoidance property
	*/
	public static final String MarkerCollisionAvoidancePropertyName = "MarkerCollisionAvoidance";
	/**
	* Identifies the MaximumMarkers property
	*/
	public static final String MaximumMarkersPropertyName = "MaximumMarkers";
	/**
	* Identifies the XAxis property
	*/
	public static final String XAxisPropertyName = "XAxis";
	/**
	* Identifies the XColumn property
	*/
	public static final String XColumnPropertyName = "XColumn";
	/**
	* Identifies the XMemberPath property
	*/
	public static final String XMemberPathPropertyName = "XMemberPath";
	/**
	* Identifies the YAxis property
	*/
	public static final String YAxisPropertyName = "YAxis";
	/**
	* Identifies the YColumn property
	*/
	public static final String YColumnPropertyName = "YColumn";
	/**
	* Identifies the YMemberPath property
	*/
	public static final String YMemberPathPropertyName = "YMemberPath";
	/**
	* Identifies the XAxis dependency property.
	 */
	public static DependencyProperty xAxisProperty = DependencyProperty.register("XAxis", NumericXAxisImplementation.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("XAxis", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the YAxis dependency property.
	 */
	public static DependencyProperty yAxisProperty = DependencyProperty.register("YAxis", NumericYAxisImplementation.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("YAxis", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the XMemberPath dependency property.
	 */
	public static DependencyProperty xMemberPathProperty = DependencyProperty.register("XMemberPath", String.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("XMemberPath", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the YMemberPath dependency property.
	 */
	public static DependencyProperty yMemberPathProperty = DependencyProperty.register("YMemberPath", String.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("YMemberPath", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineType dependency property.
	 */
	public static DependencyProperty trendLineTypeProperty = DependencyProperty.register("TrendLineType", TrendLineType.class, ScatterBaseImplementation.class, new PropertyMetadata(TrendLineType.NONE, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineType", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineBrush dependency property.
	 */
	public static DependencyProperty trendLineBrushProperty = DependencyProperty.register("TrendLineBrush", Brush.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineBrush", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the ActualTrendLineBrush dependency property.
	 */
	public static DependencyProperty actualTrendLineBrushProperty = DependencyProperty.register("ActualTrendLineBrush", Brush.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("ActualTrendLineBrush", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineThickness dependency property.
	 */
	public static DependencyProperty trendLineThicknessProperty = DependencyProperty.register("TrendLineThickness", Double.class, ScatterBaseImplementation.class, new PropertyMetadata((double)(DeviceUtils.toPixelUnits(1.5)), new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineThickness", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineDashCap dependency property.
	 */
	public static DependencyProperty trendLineDashCapProperty = DependencyProperty.register("TrendLineDashCap", LineCapType.class, ScatterBaseImplementation.class, new PropertyMetadata(LineCapType.FLAT, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineDashCap", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineDashArray dependency property.
	 */
	public static DependencyProperty trendLineDashArrayProperty = DependencyProperty.register("TrendLineDashArray", DoubleCollection.class, ScatterBaseImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineDashArray", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLinePeriod dependency property.
	 */
	public static DependencyProperty trendLinePeriodProperty = DependencyProperty.register("TrendLinePeriod", Integer.class, ScatterBaseImplementation.class, new PropertyMetadata(7, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLinePeriod", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the MarkerCollisionAvoidance dependency property.
	 */
	public static DependencyProperty markerCollisionAvoidanceProperty = DependencyProperty.register("MarkerCollisionAvoidance", CollisionAvoidanceType.class, ScatterBaseImplementation.class, new PropertyMetadata(CollisionAvoidanceType.NONE, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("MarkerCollisionAvoidance", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the TrendLineZIndex dependency property.
	 */
	public static DependencyProperty trendLineZIndexProperty = DependencyProperty.register("TrendLineZIndex", Integer.class, ScatterBaseImplementation.class, new PropertyMetadata(1001, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("TrendLineZIndex", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the MaximumMarkers dependency property.
	 */
	public static DependencyProperty maximumMarkersProperty = DependencyProperty.register("MaximumMarkers", Integer.class, ScatterBaseImplementation.class, new PropertyMetadata(400, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("MaximumMarkers", e.getOldValue(), e.getNewValue()); }}));
	/**
	* Identifies the ErrorBarSettings dependency property.
	 */
	public static DependencyProperty errorBarSettingsProperty = DependencyProperty.register("ErrorBarSettings", ScatterErrorBarSettings.class, ScatterBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
	public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((ScatterBaseImplementation)d).raisePropertyChanged("ErrorBarSettings", e.getOldValue(), e.getNewValue()); }}));
	/**
	 * Reused across calls to renderAlternateView and created on first use.
	 */
	private ScatterFrame _alternateFrame;
	private ScatterAxisInfoCache _axisInfoCache;
	private ScatterBaseView _scatterView;
	/**
	* The most up to date scatter series frame.
	 */
	public ScatterFrame currentFrame;
	/**
	* The frame that was current before the latest one.
	 */
	public ScatterFrame previousFrame;
	/**
	* The frame interpolated from the previous and current frames to animate the scatter chart.
	 */
	public ScatterFrame transitionFrame;
	private IFastItemColumn__1<Double> xColumn;
	private IFastItemColumn__1<Double> yColumn;
	/**
	 * Non-empty only between cacheViewInfo and unCacheViewInfo. While empty, getViewInfo reads the
	 * live view.
	 */
	private Rect _cachedWindowRect;
	private Rect _cachedViewportRect;
	/**
	* Provides an opportunity to create a ViewType for this series.
	 */
	@Override
	protected SeriesView createView()
	{
		return new ScatterBaseView(this);
	}
	/**
	* Informs the view that it has been created using the createView method.  This is an opportunity to
	 * store a statically typed view.
	 * @param view
	 */
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// createView always builds a ScatterBaseView, so this cast holds for views created through
		// it.
		setScatterView((ScatterBaseView)view);
	}
	/**
	* The SeriesView.
	 */
	public ScatterBaseView setScatterView(ScatterBaseView value)
	{
		_scatterView = value;
		return value;
	}
	/**
	* The SeriesView.
	 */
	public ScatterBaseView getScatterView()
	{
		return _scatterView;
	}
	@Override
	public boolean getIsScatter()
	{
		return true;
	}
	public ScatterBaseImplementation()
	{
		// A frame exists from the start, so getThumbnailFrame is never null even when a thumbnail
		// is rendered with the prepare step skipped.
		setThumbnailFrame(new ScatterFrame());
		_cachedWindowRect = Rect.getEmpty();
		_cachedViewportRect = Rect.getEmpty();
	}
	/**
	* A cache of axis related information for use by to be rendered frames.
	 */
	public ScatterAxisInfoCache setAxisInfoCache(ScatterAxisInfoCache value)
	{
		_axisInfoCache = value;
		return value;
	}
	/**
	* A cache of axis related information for use by to be rendered frames.
	 */
	public ScatterAxisInfoCache getAxisInfoCache()
	{
		return _axisInfoCache;
	}
	/**
	* Gets or sets the NumericXAxis associated with the Scatter Series.
	 * The NumericXAxis Control that is used in conjunction with a Scatter Series
	 */
	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		this.setValue(ScatterBaseImplementation.xAxisProperty, value);
		return value;
	}
	/**
	* Gets or sets the NumericXAxis associated with the Scatter Series.
	 * The NumericXAxis Control that is used in conjunction with a Scatter Series
	 */
	public NumericXAxisImplementation getXAxis()
	{
		return (NumericXAxisImplementation)this.getValue(ScatterBaseImplementation.xAxisProperty);
	}
	/**
	* Gets or sets the NumericYAxis associated with the Scatter Series.
	 * The NumericYAxis Control that is used in conjunction with a Scatter Series.
	 */
	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		this.setValue(ScatterBaseImplementation.yAxisProperty, value);
		return value;
	}
	/**
	* Gets or sets the NumericYAxis associated with the Scatter Series.
	 * The NumericYAxis Control that is used in conjunction with a Scatter Series.
	 */
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)this.getValue(ScatterBaseImplementation.yAxisProperty);
	}
	/**
	* Gets or sets the name of the column thats used for source of X values in the scatter.
	 * The name of the column that should be bound to X values.
	 */
	public String setXMemberPath(String value)
	{
		this.setValue(ScatterBaseImplementation.xMemberPathProperty, value);
		return value;
	}
	/**
	* Gets or sets the name of the column thats used for source of X values in the scatter.
	 * The name of the column that should be bound to X values.
	 */
	public String getXMemberPath()
	{
		return (String)this.getValue(ScatterBaseImplementation.xMemberPathProperty);
	}
	private IFastItemColumn__1<Double> setXColumn(IFastItemColumn__1<Double> value)
	{
		// XColumn is raised only when the reference changes. That event is what resets the trend
		// cache and updates the X range.
		if (xColumn != value)
		{
			IFastItemColumn__1<Double> oldXColumn = this.getXColumn();
			this.xColumn = value;
			this.raisePropertyChanged("XColumn", oldXColumn, this.getXColumn());
		}
		return value;
	}
	/**
	* Gets the x column being used.
	 */
	public IFastItemColumn__1<Double> getXColumn()
	{
		return xColumn;
	}
	/**
	* Gets or sets the name of the column thats used for source of Y values in the scatter.
	 * The name of the column that should be bound to Y values.
	 */
	public String setYMemberPath(String value)
	{
		this.setValue(ScatterBaseImplementation.yMemberPathProperty, value);
		return value;
	}
	/**
	* Gets or sets the name of the column thats used for source of Y values in the scatter.
	 * The name of the column that should be bound to Y values.
	 */
	public String getYMemberPath()
	{
		return (String)this.getValue(ScatterBaseImplementation.yMemberPathProperty);
	}
	private IFastItemColumn__1<Double> setYColumn(IFastItemColumn__1<Double> value)
	{
		// YColumn is raised only when the reference changes. That event is what resets the trend
		// cache and updates the Y range.
		if (yColumn != value)
		{
			IFastItemColumn__1<Double> oldYColumn = this.getYColumn();
			this.yColumn = value;
			this.raisePropertyChanged("YColumn", oldYColumn, this.getYColumn());
		}
		return value;
	}
	/**
	* Gets the y column being used.
	 */
	public IFastItemColumn__1<Double> getYColumn()
	{
		return yColumn;
	}
	/**
	* Gets or sets the TrendLineType associated with the Scatter Series.
	 * The TrendLineType that is used in conjunction with a Scatter Series
	 */
	public TrendLineType setTrendLineType(TrendLineType value)
	{
		this.setValue(ScatterBaseImplementation.trendLineTypeProperty, value);
		return value;
	}
	/**
	* Gets or sets the TrendLineType associated with the Scatter Series.
	 * The TrendLineType that is used in conjunction with a Scatter Series
	 */
	public TrendLineType getTrendLineType()
	{
		return (TrendLineType)this.getValue(ScatterBaseImplementation.trendLineTypeProperty);
	}
	/**
	* Gets or sets the Brush for the TrendLine of this series.
	 * A Brush Object used for the trend line of the Series.
	 */
	public Brush setTrendLineBrush(Brush value)
	{
		this.setValue(ScatterBaseImplementation.trendLineBrushProperty, value);
		return value;
	}
	/**
	* Gets or sets the Brush for the TrendLine of this series.
	 * A Brush Object used for the trend line of the Series.
	 */
	public Brush getTrendLineBrush()
	{
		return (Brush)this.getValue(ScatterBaseImplementation.trendLineBrushProperty);
	}
	/**
	* The brush that was applied to the trend line.
	 */
	public Brush setActualTrendLineBrush(Brush value)
	{
		this.setValue(ScatterBaseImplementation.actualTrendLineBrushProperty, value);
		return value;
	}
	/**
	* The brush that was applied to the trend line.
	 */
	public Brush getActualTrendLineBrush()
	{
		return (Brush)this.getValue(ScatterBaseImplementation.actualTrendLineBrushProperty);
	}
	/**
	* Gets or sets the thickness for the TrendLine of this series.
	 * A double used for the trend line of the Series.
	 */
	public double setTrendLineThickness(double value)
	{
		this.setValue(ScatterBaseImplementation.trendLineThicknessProperty, value);
		return value;
	}
	/**
	* Gets or sets the thickness for the TrendLine of this series.
	 * A double used for the trend line of the Series.
	 */
	public double getTrendLineThickness()
	{
		return (double)this.getValue(ScatterBaseImplementation.trendLineThicknessProperty);
	}
	/**
	* Gets or sets the DashCap for the TrendLine of this series.
	 * A LineCapType Object used for the DashCap of the Trend Line of the Series.
	 */
	public LineCapType setTrendLineDashCap(LineCapType value)
	{
		this.setValue(ScatterBaseImplementation.trendLineDashCapProperty, value);
		return value;
	}
	/**
	* Gets or sets the DashCap for the TrendLine of this series.
	 * A LineCapType Object used for the DashCap of the Trend Line of the Series.
	 */
	public LineCapType getTrendLineDashCap()
	{
		return (LineCapType)this.getValue(ScatterBaseImplementation.trendLineDashCapProperty);
	}
	/**
	* Gets or sets the DashArray for the TrendLine of this series.
	 * A DoubleCollection Object used for the DashArray of the Trend Line of the Series.
	 */
	public DoubleCollection setTrendLineDashArray(DoubleCollection value)
	{
		this.setValue(ScatterBaseImplementation.trendLineDashArrayProperty, value);
		return value;
	}
	/**
	* Gets or sets the DashArray for the TrendLine of this series.
	 * A DoubleCollection Object used for the DashArray of the Trend Line of the Series.
	 */
	public DoubleCollection getTrendLineDashArray()
	{
		return (DoubleCollection)this.getValue(ScatterBaseImplementation.trendLineDashArrayProperty);
	}
	/**
	* Gets or sets the Period of the TrendLine of this series.
	 */
	public int setTrendLinePeriod(int value)
	{
		this.setValue(ScatterBaseImplementation.trendLinePeriodProperty, value);
		return value;
	}
	/**
	* Gets or sets the Period of the TrendLine of this series.
	 */
	public int getTrendLinePeriod()
	{
		return (int)this.getValue(ScatterBaseImplementation.trendLinePeriodProperty);
	}
	/**
	* Specifies the desired behavior for avoiding marker collisions.
	 */
	public CollisionAvoidanceType setMarkerCollisionAvoidance(CollisionAvoidanceType value)
	{
		this.setValue(ScatterBaseImplementation.markerCollisionAvoidanceProperty, value);
		return value;
	}
	/**
	* Specifies the desired behavior for avoiding marker collisions.
	 */
	public CollisionAvoidanceType getMarkerCollisionAvoidance()
	{
		return (CollisionAvoidanceType)this.getValue(ScatterBaseImplementation.markerCollisionAvoidanceProperty);
	}
	/**
	* Gets the axis bound to a horizontal error bar to perform any scaling of the error bar.
	 */
	@Override
	public AxisImplementation getGetErrorBarsXAxis()
	{
		return getXAxis();
	}
	/**
	* Gets the axis bound to a vertical error bar to perform any scaling of the error bar.
	 */
	@Override
	public AxisImplementation getGetErrorBarsYAxis()
	{
		return getYAxis();
	}
	/**
	* Specifies the Z-order of trendLines for this series.
	 */
	public int setTrendLineZIndex(int value)
	{
		this.setValue(ScatterBaseImplementation.trendLineZIndexProperty, value);
		return value;
	}
	/**
	* Specifies the Z-order of trendLines for this series.
	 */
	public int getTrendLineZIndex()
	{
		return (int)this.getValue(ScatterBaseImplementation.trendLineZIndexProperty);
	}
	/**
	* The largest number of markers of this series to be shown on screen at a single time before winnowing begins.
	 */
	public int setMaximumMarkers(int value)
	{
		this.setValue(ScatterBaseImplementation.maximumMarkersProperty, value);
		return value;
	}
	/**
	* The largest number of markers of this series to be shown on screen at a single time before winnowing begins.
	 */
	public int getMaximumMarkers()
	{
		return (int)this.getValue(ScatterBaseImplementation.maximumMarkersProperty);
	}
	@Override
	public void invalidateAxes()
	{
		super.invalidateAxes();
		// Each axis that is present redraws itself; a missing axis is skipped.
		if (this.getXAxis() != null)
			this.getXAxis().renderAxis(false);
		if (this.getYAxis() != null)
			this.getYAxis().renderAxis(false);
	}
	/**
	* Gets or sets the ErrorBarSettings associated with the Scatter Series.
	 * The ErrorBarSettings that is used in conjunction with a Scatter Series
	 */
	public ScatterErrorBarSettings setErrorBarSettings(ScatterErrorBarSettings value)
	{
		this.setValue(ScatterBaseImplementation.errorBarSettingsProperty, value);
		return value;
	}
	/**
	* Gets or sets the ErrorBarSettings associated with the Scatter Series.
	 * The ErrorBarSettings that is used in conjunction with a Scatter Series
	 */
	public ScatterErrorBarSettings getErrorBarSettings()
	{
		return (ScatterErrorBarSettings)this.getValue(ScatterBaseImplementation.errorBarSettingsProperty);
	}
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// The trend line manager sees every property change first. When it reports a change, the
		// series re-renders, and the switch below still runs.
		if (getScatterView().getTrendLineManager().propertyUpdated(sender, propertyName, oldValue, newValue))
		{
			this.renderSeries(false);
			this.notifyThumbnailAppearanceChanged();
		}
		// A null property name is mapped to "" because a Java switch on a null String throws
		// NullPointerException.
		switch ((propertyName != null) ? propertyName : "")
		{
			case "FastItemsSource":
			{
				// Columns are deregistered from the old source before being cleared.
				// setXColumn(null) and setYColumn(null) raise XColumn and YColumn, which reset the
				// cached trend calculations.
				if (Caster.dynamicCast(oldValue, IFastItemsSource.class) != null)
				{
					((IFastItemsSource)oldValue).deregisterColumn(this.getXColumn());
					((IFastItemsSource)oldValue).deregisterColumn(this.getYColumn());
					this.setXColumn(null);
					this.setYColumn(null);
				}
				if (Caster.dynamicCast(newValue, IFastItemsSource.class) != null)
				{
					// Registering the new columns raises XColumn and YColumn, whose cases below
					// reset the trend cache and update each axis range.
					this.setXColumn(this.registerDoubleColumn(this.getXMemberPath()));
					this.setYColumn(this.registerDoubleColumn(this.getYMemberPath()));
				}
				// Because of ||, the X axis updateRange is not called when the Y axis already
				// returned false. The series is rendered here only when an axis reports false from
				// updateRange.
				if ((this.getYAxis() != null && !this.getYAxis().updateRange()) || (this.getXAxis() != null && !this.getXAxis().updateRange()))
				{
					this.renderSeries(false);
				}
				break;
			}
			// Only the indexed properties are refreshed. Neither the markers nor the trend line
			// geometry is rebuilt.
			case "TrendLineBrush":
			{
				// Brush Change does neither need to repaint the original markers nor the trendline.
				// Just do the PropertyUpdate to all Views
				this.updateIndexedProperties();
				break;
			}
			case "XColumn":
			{
				// we need to invalidate the cached trend calculations here.
				getScatterView().getTrendLineManager().reset();
				if (this.getXAxis() != null)
					if (!this.getXAxis().updateRange())
					{
						this.renderSeries(false);
					}
				break;
			}
			case "XAxis":
			{
				if (oldValue != null)
					((AxisImplementation)oldValue).deregisterSeries(this);
				if (newValue != null)
					((AxisImplementation)newValue).registerSeries(this);
				// The series is also rendered when an axis is removed (new value null), so it
				// redraws without one.
				if ((this.getXAxis() != null && !this.getXAxis().updateRange()) || (newValue == null && oldValue != null))
				{
					this.renderSeries(false);
				}
				this.notifyThumbnailAppearanceChanged();
				break;
			}
			case "XMemberPath":
			{
				// With no source yet, nothing is registered here; the column is registered when
				// FastItemsSource is set. The old column is deregistered before the new one
				// replaces it.
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getXColumn());
					this.setXColumn(this.registerDoubleColumn(this.getXMemberPath()));
				}
				break;
			}
			case "YAxis":
			{
				if (oldValue != null)
					((AxisImplementation)oldValue).deregisterSeries(this);
				if (newValue != null)
					((AxisImplementation)newValue).registerSeries(this);
				if ((this.getYAxis() != null && !this.getYAxis().updateRange()) || (newValue == null && oldValue != null))
				{
					this.renderSeries(false);
				}
				this.notifyThumbnailAppearanceChanged();
				break;
			}
			case "YMemberPath":
			{
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getYColumn());
					this.setYColumn(this.registerDoubleColumn(this.getYMemberPath()));
				}
				break;
			}
			case "YColumn":
			{
				// we need to invalidate the cached trend calculations here.
				getScatterView().getTrendLineManager().reset();
				if (this.getYAxis() != null)
					if (!this.getYAxis().updateRange())
					{
						this.renderSeries(false);
					}
				break;
			}
			case "MarkerCollisionAvoidance":
			{
				renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			}
			case "MaximumMarkers":
			{
				renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			}
			case "TransitionProgress":
			{
				// The transition frame is rebuilt from previous and current on every progress
				// tick. Both must already be prepared, which renderSeriesOverride does before
				// startAnimation.
				this.transitionFrame.interpolate((float)this.getTransitionProgress(), this.previousFrame, this.currentFrame);
				this.cacheViewInfo();
				// The cached viewport and window are cleared in finally, so an early return on an
				// invalid view still leaves getViewInfo reading live values.
				try
				{
					if (this.clearAndAbortIfInvalid(this.getView()))
					{
						return;
					}
					// Progress is rounded to five decimals so the last step draws the exact
					// current frame rather than an interpolated one. For example, 0.999996 ×
					// 100000 = 99999.6 rounds to 100000, which gives 1.0.
					if ((double)Math.round((this.getTransitionProgress() * 100000)) / 100000.0 == 1.0)
					{
						this.renderFrame(this.currentFrame, this.getScatterView());
					}
					else
					{
						this.renderFrame(this.transitionFrame, this.getScatterView());
					}
				} finally {
					this.unCacheViewInfo();
				}
				break;
			}
			// This case label must be a compile-time constant equal to the registered name
			// "ErrorBarSettings".
			case ScatterBaseImplementation.ErrorBarSettingsPropertyName:
			{
				// The settings object receives a back-reference to this series. A null value only
				// triggers a re-render.
				if (this.getErrorBarSettings() != null)
				{
					this.getErrorBarSettings().setSeries(this);
				}
				this.renderSeries(false);
				this.notifyThumbnailAppearanceChanged();
				break;
			}
			case "TrendLineType":
			{
				// Only the thumbnail is flagged here; any re-render for this property comes from
				// the trend line manager result at the top of the method.
				this.notifyThumbnailAppearanceChanged();
				break;
			}
		}
	}
	/**
	* Determines if a series can be assigned to a specific axis.
	 * @param axis 
	 */
	public boolean canUseAsYAxis(Object axis)
	{
		// Only numeric Y axes are accepted.
		return Caster.dynamicCast(axis, NumericYAxisImplementation.class) != null;
	}
	/**
	* Determines if a series can be assigned to a specific axis.
	 * @param axis 
	 */
	public boolean canUseAsXAxis(Object axis)
	{
		// Only numeric X axes are accepted.
		return Caster.dynamicCast(axis, NumericXAxisImplementation.class) != null;
	}
	private void unCacheViewInfo()
	{
		_cachedViewportRect = Rect.getEmpty();
		_cachedWindowRect = Rect.getEmpty();
	}
	private void cacheViewInfo()
	{
		ByRefParam<Rect> viewportRectRef = new ByRefParam<Rect>(_cachedViewportRect);
		ByRefParam<Rect> windowRectRef = new ByRefParam<Rect>(_cachedWindowRect);
		this.getViewInfo(viewportRectRef, windowRectRef);
		_cachedViewportRect = viewportRectRef.value;
		_cachedWindowRect = windowRectRef.value;
	}
	protected boolean mustReact(String propertyName, FastItemsSourceEventAction action)
	{
		// Adds, removes and resets always count. A CHANGE counts only when no property name is
		// given or the name equals the X or Y member path.
		return action != FastItemsSourceEventAction.CHANGE || propertyName == null || StringHelper.areEqual(this.getXMemberPath(), propertyName) || StringHelper.areEqual(this.getYMemberPath(), propertyName);
	}
	/**
	* Informs the series it needs to attempt to update the data for a particular change action.
	 * @param action 
	 * @param position 
	 * @param count 
	 * @param propertyName 
	 */
	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		boolean refresh = false;
		if (this.mustReact(propertyName, action))
		{
			// The trend line manager is told before the axes update. Both updateRange calls always
			// run here, unlike the short-circuited check for FastItemsSource.
			this.getScatterView().getTrendLineManager().dataUpdated(action, position, count, propertyName);
			if (this.getXAxis() != null && !this.getXAxis().updateRange())
				refresh = true;
			if (this.getYAxis() != null && !this.getYAxis().updateRange())
				refresh = true;
			if (refresh)
				this.renderSeries(true);
		}
	}
	public void prepLinePoints(ScatterFrame frame)
	{
		prepLinePoints(frame, null);
	}
	public void prepLinePoints(final ScatterFrame frame, Clipper clipper)
	{
		// Holds the source and scratch indexes for the anonymous comparator, which can only
		// capture final locals.
		final LinePointSortState state = new LinePointSortState();
		int xCount = (this.getXColumn() != null) ? this.getXColumn().getCount() : 0;
		int yCount = (this.getYColumn() != null) ? this.getYColumn().getCount() : 0;
		int count = Math.min(xCount, yCount);
		// Above MaximumMarkers, frame.getPoints() is left untouched.
		if (count <= this.getMaximumMarkers())
		{
			frame.getPoints().clear();
			List__1<OwnedPoint> linePoints = new List__1<OwnedPoint>(new TypeInfo(OwnedPoint.class));
			{
				IEnumerator__1<OwnedPoint> en = frame.getLinePoints().getValues().getEnumerator();
				while (en.moveNext())
				{
					OwnedPoint point = en.getCurrent();
					linePoints.add(point);
				}
			}
			// order these points according to thier index in the source.
			state.fastItemsSource = this.getFastItemsSource();
			// The frame's line points are ordered by their item's index in the source. indexOf is
			// called for both items on every comparison. Items no longer in the source get -1 and
			// sort first.
			linePoints.sort(new Func__3<OwnedPoint, OwnedPoint, Integer>() {
				@Override
				public Integer invoke(OwnedPoint p1, OwnedPoint p2) {
					state.index1 = state.fastItemsSource.indexOf(p1.getOwnerItem());
					state.index2 = state.fastItemsSource.indexOf(p2.getOwnerItem());
					return state.index1 < state.index2 ? -1 : 
						state.index1 > state.index2 ? 1 : 0;
				}
			});
			if (clipper != null)
			{
				clipper.setTarget(frame.getPoints());
			}
			{
				IEnumerator__1<OwnedPoint> en1 = linePoints.getEnumerator();
				while (en1.moveNext())
				{
					OwnedPoint point1 = en1.getCurrent();
					// Points whose item has left the source are dropped.
					if (state.fastItemsSource.indexOf(point1.getOwnerItem()) >= 0)
					{
						if (clipper != null)
						{
							clipper.add(point1.getPoint());
						}
						else
						{
							// Without a clipper, each point is copied into a new Point, so the
							// frame does not hold the same Point objects as the line points.
							frame.getPoints().add(new Point(point1.getPoint().getX(), point1.getPoint().getY()));
						}
					}
				}
			}
		}
	}
	/**
	* Specifies the range of data values on the axis as provided by the series.
	 * @param axis 
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		// Returns the column minimum and maximum for whichever of this series' axes is asked. It
		// returns null for any other axis or when that column is missing.
		return axis != null && axis == this.getXAxis() && this.getXColumn() != null ? new AxisRange((double)this.getXColumn().getMinimum(), (double)this.getXColumn().getMaximum()) : 
			axis != null && axis == this.getYAxis() && this.getYColumn() != null ? new AxisRange((double)this.getYColumn().getMinimum(), (double)this.getYColumn().getMaximum()) : 
			null;
	}
	@Override
	public Object getItem(Point world)
	{
		// This series never resolves an item from a world point.
		return null;
	}
	@Override
	public int getItemIndex(Point world)
	{
		return -1;
	}
	/**
	* Scrolls an item into view, centering it when possible.
	 * @param item 
	 */
	@Override
	public boolean scrollIntoView(Object item)
	{
		Rect windowRect;
		if (this.getSeriesViewer() != null)
			windowRect = this.getSeriesViewer().getActualWindowRect();
		else
			windowRect = Rect.getEmpty();
		Rect viewportRect;
		if (this.getSeriesViewer() != null)
			viewportRect = this.getSeriesViewer().getViewportRect();
		else
			viewportRect = Rect.getEmpty();
		// Scaling against a unit window and viewport gives positions in the same 0..1 space as the
		// window rectangle.
		Rect unitRect = new Rect(0, 0, 1, 1);
		Rect effectiveViewportRect = this.getEffectiveViewportForUnitViewport(this.getView());
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(unitRect, unitRect, this.getXAxis().getIsInverted(), effectiveViewportRect);
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(unitRect, unitRect, this.getYAxis().getIsInverted(), effectiveViewportRect);
		int index;
		if (!windowRect.getIsEmpty() && !viewportRect.getIsEmpty() && this.getFastItemsSource() != null)
		{
			index = ((IFastItemsSource)this.getFastItemsSource()).indexOf(item);
		}
		else
		{
			index = -1;
		}
		// Get point x, y
		double cx;
		if (this.getXAxis() != null && this.getXColumn() != null && index >= 0 && index < this.getXColumn().getCount())
		{
			cx = this.getXAxis().getScaledValue((double)this.getXColumn().getItem(index), xParams);
		}
		else
		{
			cx = Double.NaN;
		}
		double cy;
		if (this.getYAxis() != null && this.getYColumn() != null && index >= 0 && index < this.getYColumn().getCount())
		{
			cy = this.getYAxis().getScaledValue((double)this.getYColumn().getItem(index), yParams);
		}
		else
		{
			cy = Double.NaN;
		}
		// check what stuff is valid.
		if (!Double.isNaN(cx))
		{
			// Near the left edge the window moves so the item sits 10% in from the left. With
			// width 0.5, cx 0.02 and left 0.3, cx becomes 0.22 and the left edge becomes 0.22 −
			// 0.25 = −0.03.
			if (cx < windowRect._left + 0.1 * windowRect._width)
			{
				cx = cx + 0.4 * windowRect._width;
				windowRect.setX(cx - 0.5 * windowRect._width);
			}
			// Near the right edge the window moves so the item sits 10% in from the right. The new
			// left edge is cx − 0.9 × width. The comparison uses cx as adjusted by the left-edge
			// step.
			if (cx > windowRect._right - 0.1 * windowRect._width)
			{
				cx = cx - 0.4 * windowRect._width;
				windowRect.setX(cx - 0.5 * windowRect._width);
			}
		}
		if (!Double.isNaN(cy))
		{
			// The vertical logic matches the horizontal, using top, bottom and height.
			if (cy < windowRect._top + 0.1 * windowRect._height)
			{
				cy = cy + 0.4 * windowRect._height;
				windowRect.setY(cy - 0.5 * windowRect._height);
			}
			if (cy > windowRect._bottom - 0.1 * windowRect._height)
			{
				cy = cy - 0.4 * windowRect._height;
				windowRect.setY(cy - 0.5 * windowRect._height);
			}
		}
		// The synced viewers are notified even when the window did not move.
		if (this.getSyncLink() != null)
			this.getSyncLink().windowNotify(this.getSeriesViewer(), windowRect);
		// The result only reports whether the item was found, not whether the window changed.
		return index >= 0;
	}
	@Override
	protected void viewportRectChangedOverride(Rect oldViewportRect, Rect newViewportRect)
	{
		// A viewport change re-renders without animation.
		this.renderSeries(false);
	}
	@Override
	protected void windowRectChangedOverride(Rect oldWindowRect, Rect newWindowRect)
	{
		// A window change re-renders without animation.
		this.renderSeries(false);
	}
	/**
	* Pre-calculates all of the points in the scatter series for later use.
	 * @param view The view that provides information that is used to transform data into on screen coordinates.
	 * @param frame  The frame object to be prepared.
	 * @param count The number of items in the data source.
	 * @param windowRect The current WindowRect
	 * @param viewportRect The current ViewportRect
	 */
	public void calculateCachedPoints(ScatterBaseView view, ScatterFrame frame, int count, Rect windowRect, Rect viewportRect)
	{
		// Keyed by item object. When the same item appears in several rows, only its first row is
		// kept.
		frame.setCachedPoints(new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class), count));
		Rect effectiveViewportRect = this.getEffectiveViewport(view);
		IFastItemsSource fastItemsSource = this.getFastItemsSource();
		// Reads the axis cache, which prepareFrame must have set for this frame.
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getAxisInfoCache().getXAxisIsInverted(), effectiveViewportRect);
		xParams.effectiveViewportRect = this.getEffectiveViewport(view);
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getAxisInfoCache().getYAxisIsInverted(), effectiveViewportRect);
		yParams.effectiveViewportRect = this.getEffectiveViewport(view);
		for (int i = 0; i < count; i++)
		{
			double x = (double)this.getXColumn().getItem(i);
			double y = (double)this.getYColumn().getItem(i);
			Point point = new Point(this.getAxisInfoCache().getXAxis().getScaledValue(x, xParams), this.getAxisInfoCache().getYAxis().getScaledValue(y, yParams));
			// don't add points that aren't valid.
			if (Double.isInfinite(point.getX()) || Double.isInfinite(point.getY()))
				continue;
			Object item = ((IFastItemsSource)fastItemsSource).getItem(i);
			// Add if no item with same object exists
			if (!frame.getCachedPoints().containsKey(item))
			{
				Point columnValues = new Point(x, y);
				Point p = new Point(point.getX(), point.getY());
				OwnedPoint ownedPoint = new OwnedPoint();
				ownedPoint.setOwnerItem(item);
				ownedPoint.setColumnValues(columnValues);
				ownedPoint.setPoint(p);
				frame.getCachedPoints().add(item, ownedPoint);
			}
		}
	}
	/**
	* Prepares for a new scatter series frame to be made.
	 * @param frame The current or upcoming frame.
	 * @param view The view that provides information that is used to transform data into on screen coordinates.
	 */
	public void prepareFrame(ScatterFrame frame, ScatterBaseView view)
	{
		// Every per-frame collection is cleared first, so the early return below leaves an empty
		// frame rather than stale data.
		frame.getMarkers().clear();
		frame.getTrendLine().clear();
		frame.getHorizontalErrorBars().clear();
		frame.getVerticalErrorBars().clear();
		frame.getHorizontalErrorBarWidths().clear();
		frame.getVerticalErrorBarHeights().clear();
		int count = Math.min((this.getXColumn() != null) ? this.getXColumn().getCount() : 0, (this.getYColumn() != null) ? this.getYColumn().getCount() : 0);
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();
		Rect effectiveViewportRect = this.getEffectiveViewport(view);
		// Both axes must be non-null here, before the count check. Callers validate the series
		// first.
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getXAxis().getIsInverted(), effectiveViewportRect);
		xParams.effectiveViewportRect = this.getEffectiveViewport(view);
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getYAxis().getIsInverted(), effectiveViewportRect);
		yParams.effectiveViewportRect = this.getEffectiveViewport(view);
		if (count < 1)
		{
			return;
		}
		// A fresh cache is built per frame. It includes the source that getMarkerLocations reads
		// its item count from.
		ScatterAxisInfoCache axisInfoCache = new ScatterAxisInfoCache();
		axisInfoCache.setXAxis(this.getXAxis());
		axisInfoCache.setYAxis(this.getYAxis());
		axisInfoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
		axisInfoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
		axisInfoCache.setFastItemsSource(this.getFastItemsSource());
		setAxisInfoCache(axisInfoCache);
		ScatterBaseView scatterView = (ScatterBaseView)view;
		// Cached points are rebuilt only when the item count is at most MaximumMarkers.
		if (count <= this.getMaximumMarkers())
		{
			// pre-caluclate points for markers and trendline
			// the markers ned to use the markers manager.
			this.calculateCachedPoints(scatterView, frame, count, windowRect, viewportRect);
		}
		// winnow markers
		if (this.shouldDisplayMarkers())
		{
			// Winnowing fills frame.getMarkers(), using MaximumMarkers as the limit. Error bars
			// are later prepared only for the keys placed there.
			view.getMarkerManager().winnowMarkers(frame.getMarkers(), this.getMaximumMarkers(), windowRect, viewportRect, this.getResolution());
		}
		Clipper clipper = new Clipper(viewportRect, false);
		clipper.setTarget(frame.getTrendLine());
		Rect contentViewport = this.getContentViewport(view);
		// These are the data values at the content viewport's left and right edges, so the trend
		// line is prepared over the visible X range.
		final double xmin = this.getXAxis().getUnscaledValue(contentViewport._left, xParams);
		final double xmax = this.getXAxis().getUnscaledValue(contentViewport._right, xParams);
		TrendResolutionParams resolutionParams = new TrendResolutionParams();
		resolutionParams.setResolution(this.getResolution());
		resolutionParams.setViewport(viewportRect);
		resolutionParams.setWindow(windowRect);
		// perform trend line calculation
		{
			// The scalers capture this frame's xParams and yParams. The trend points are clipped
			// to the viewport into frame.getTrendLine().
			view.getTrendLineManager().prepareLine(frame.getTrendLine(), this.getTrendLineType(), this.getXColumn(), this.getYColumn(), this.getTrendLinePeriod(), 
				new Func__2<Double, Double>() {
				public Double invoke(Double x)
				{
					return ScatterBaseImplementation.this.getXAxis().getScaledValue(x, xParams);
				}
			}, new Func__2<Double, Double>() {
				public Double invoke(Double y)
				{
					return ScatterBaseImplementation.this.getYAxis().getScaledValue(y, yParams);
				}
			}, resolutionParams, clipper, xmin, xmax);
		}
		// This must come after winnowing, because error bars are built per marker key.
		this.prepareErrorBars(frame, view);
	}
	/**
	* Clear any previously rasterized frames.
	 * @param wipeClean 
	 * @param view 
	 */
	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		ScatterBaseView scatterView = (ScatterBaseView)view;
		// The base rendering is cleared first, then the scatter-specific parts of the same view.
		scatterView.clearRendering(wipeClean);
	}
	/**
	* Renders a scatter series frame using a shapely geometry rasterization approach.
	 * @param frame  The scatter series frame.
	 * @param view  View that has the viewport and windowRect information.
	 */
	public void renderFrame(ScatterFrame frame, ScatterBaseView view)
	{
		Rect viewportRect = view.getViewport();
		// This cache leaves FastItemsSource unset, unlike the one built in prepareFrame.
		ScatterAxisInfoCache axisInfoCache = new ScatterAxisInfoCache();
		axisInfoCache.setXAxis(this.getXAxis());
		axisInfoCache.setYAxis(this.getYAxis());
		axisInfoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
		axisInfoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
		this.setAxisInfoCache(axisInfoCache);
		if (shouldDisplayMarkers())
		{
			view.getMarkerManager().render(frame.getMarkers(), this.getUseLightweightMarkers());
		}
		view.renderMarkers();
		// rasterize trend line
		Clipper clipper = new Clipper(Double.NaN, viewportRect._bottom, Double.NaN, viewportRect._top, false);
		clipper.setTarget(view.getTrendLineManager().getTrendPolyline().getPoints());
		view.getTrendLineManager().rasterizeTrendLine(frame.getTrendLine(), clipper);
		this.renderErrorBars(frame, view);
	}
	/**
	* Pre-renders errorbars.
	 * @param frame 
	 * @param view 
	 */
	public void prepareErrorBars(ScatterFrame frame, ScatterBaseView view)
	{
		// Error bars are prepared only for markers that survived winnowing, and only when
		// ErrorBarSettings is set.
		ErrorBarsHelper errorBarsHelper = new ErrorBarsHelper(this, view);
		if (this.getErrorBarSettings() != null)
		{
			IErrorBarCalculator horizontalCalculator = this.getErrorBarSettings().getHorizontalCalculator();
			IErrorBarCalculator verticalCalculator = this.getErrorBarSettings().getVerticalCalculator();
			double errorBarPositionX = 0;
			double errorBarPositionY = 0;
			double errorBarPositiveSize = 0;
			double errorBarNegativeSize = 0;
			ByRefParam<Double> positiveSizeRef;
			ByRefParam<Double> negativeSizeRef;
			{
				IEnumerator__1<Object> en = frame.getMarkers().getKeys().getEnumerator();
				while (en.moveNext())
				{
					Object key = en.getCurrent();
					OwnedPoint point = (OwnedPoint)frame.getMarkers().getItem(key);
					if (horizontalCalculator != null)
					{
						switch (horizontalCalculator.getCalculatorType())
						{
							case PERCENTAGE:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								preparePercentageErrorBarSize(point, errorBarsHelper, horizontalCalculator, positiveSizeRef, negativeSizeRef, true);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case FIXED:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareFixedErrorBarSize(point, errorBarsHelper, horizontalCalculator, positiveSizeRef, negativeSizeRef, true);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case DATA:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareDataErrorBarSize(point, errorBarsHelper, horizontalCalculator, key, positiveSizeRef, negativeSizeRef, true);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case STANDARD_DEVIATION:
							{
								// Only STANDARD_DEVIATION computes errorBarPositionX. The other
								// types pass its current value through to
								// calculateErrorBarCenterHorizontal.
								ByRefParam<Double> positionRef = new ByRefParam<Double>(errorBarPositionX);
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareStandardDevErrorBarSize(errorBarsHelper, horizontalCalculator, positionRef, positiveSizeRef, negativeSizeRef, true);
								errorBarPositionX = positionRef.value;
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case STANDARD_ERROR:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareFixedErrorBarSize(point, errorBarsHelper, horizontalCalculator, positiveSizeRef, negativeSizeRef, true);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							default:
							{
								break;
							}
										}
						// we need to determine this point here (based on independent axis location)
						OwnedPoint p = new OwnedPoint();
						p.setPoint(errorBarsHelper.calculateErrorBarCenterHorizontal(horizontalCalculator, this.getAxisInfoCache().getXAxis(), point.getPoint(), errorBarPositionX));
						p.setOwnerItem(point.getOwnerItem());
						frame.getHorizontalErrorBars().add(key, p);
						// Stored as {positive, negative}; renderErrorBarsHorizontal reads index 0
						// and 1 in that order.
						frame.getHorizontalErrorBarWidths().add(key, new double[] {errorBarPositiveSize, errorBarNegativeSize});
					}
					if (verticalCalculator != null)
					{
						switch (verticalCalculator.getCalculatorType())
						{
							case PERCENTAGE:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								preparePercentageErrorBarSize(point, errorBarsHelper, verticalCalculator, positiveSizeRef, negativeSizeRef, false);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case FIXED:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareFixedErrorBarSize(point, errorBarsHelper, verticalCalculator, positiveSizeRef, negativeSizeRef, false);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case DATA:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareDataErrorBarSize(point, errorBarsHelper, verticalCalculator, key, positiveSizeRef, negativeSizeRef, false);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case STANDARD_DEVIATION:
							{
								ByRefParam<Double> positionRef = new ByRefParam<Double>(errorBarPositionY);
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareStandardDevErrorBarSize(errorBarsHelper, verticalCalculator, positionRef, positiveSizeRef, negativeSizeRef, false);
								errorBarPositionY = positionRef.value;
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							case STANDARD_ERROR:
							{
								positiveSizeRef = new ByRefParam<Double>(errorBarPositiveSize);
								negativeSizeRef = new ByRefParam<Double>(errorBarNegativeSize);
								prepareFixedErrorBarSize(point, errorBarsHelper, verticalCalculator, positiveSizeRef, negativeSizeRef, false);
								errorBarPositiveSize = positiveSizeRef.value;
								errorBarNegativeSize = negativeSizeRef.value;
								break;
							}
							default:
							{
								break;
							}
										}
						// we need to determine this point here (based on independent axis location)
						OwnedPoint p1 = new OwnedPoint();
						p1.setPoint(errorBarsHelper.calculateErrorBarCenterVertical(verticalCalculator, this.getAxisInfoCache().getYAxis(), point.getPoint(), errorBarPositionY));
						p1.setOwnerItem(point.getOwnerItem());
						frame.getVerticalErrorBars().add(key, p1);
						// Stored as {positive, negative}; renderErrorBarsVertical reads index 0
						// and 1 in that order.
						frame.getVerticalErrorBarHeights().add(key, new double[] {errorBarPositiveSize, errorBarNegativeSize});
					}
				}
			}
		}
	}
	/**
	* Calculates the percentage ErrorBarPositiveSize and ErrorBarNegativeSize
	 * @param point OwnedPoint at which the ErrorBar should be shown
	 * @param helper ErrorBarsHelper to calculate the needed informations
	 * @param calculator IErrorBarCalculator instance to configure the calculation
	 * @param positiveSize Returns the calculated positive error margin
	 * @param negativeSize Returns the calculated negative error margin
	 * @param horizontal 
	 */
	public void preparePercentageErrorBarSize(OwnedPoint point, ErrorBarsHelper helper, IErrorBarCalculator calculator, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize, boolean horizontal)
	{
		if (horizontal)
		{
			double value = 0;
			NumericAxisBaseImplementation refAxis = null;
			NumericAxisBaseImplementation targetAxis = null;
			// The bar is always sized on its own axis. The reference setting only chooses whether
			// the point's scaled X or Y drives the percentage.
			targetAxis = this.getAxisInfoCache().getXAxis();
			if (this.getErrorBarSettings().getHorizontalCalculatorReference() == ErrorBarCalculatorReference.X)
			{
				value = point.getPoint().getX();
				refAxis = this.getAxisInfoCache().getXAxis();
			}
			else
			{
				value = point.getPoint().getY();
				refAxis = this.getAxisInfoCache().getYAxis();
			}
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateDependentErrorBarSize(value, calculator, refAxis, targetAxis, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
		else
		{
			double value1 = 0;
			NumericAxisBaseImplementation refAxis1 = null;
			NumericAxisBaseImplementation targetAxis1 = null;
			// The vertical bar is sized on the Y axis, with the reference value taken from the
			// point's scaled X or Y.
			targetAxis1 = this.getAxisInfoCache().getYAxis();
			if (this.getErrorBarSettings().getVerticalCalculatorReference() == ErrorBarCalculatorReference.X)
			{
				value1 = point.getPoint().getX();
				refAxis1 = this.getAxisInfoCache().getXAxis();
			}
			else
			{
				value1 = point.getPoint().getY();
				refAxis1 = this.getAxisInfoCache().getYAxis();
			}
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateDependentErrorBarSize(value1, calculator, refAxis1, targetAxis1, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
	}
	/**
	* Calculates the fixed ErrorBarPositiveSize and ErrorBarNegativeSize
	 * @param point OwnedPoint at which the ErrorBar should be shown
	 * @param helper ErrorBarsHelper to calculate the needed informations
	 * @param calculator IErrorBarCalculator instance to configure the calculation
	 * @param positiveSize Returns the calculated positive error margin
	 * @param negativeSize Returns the calculated negative error margin
	 * @param horizontal 
	 */
	public void prepareFixedErrorBarSize(OwnedPoint point, ErrorBarsHelper helper, IErrorBarCalculator calculator, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize, boolean horizontal)
	{
		if (horizontal)
		{
			double x = point.getPoint().getX();
			NumericXAxisImplementation xAxis = this.getAxisInfoCache().getXAxis();
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateIndependentErrorBarSize(x, calculator, xAxis, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
		else
		{
			double y = point.getPoint().getY();
			NumericYAxisImplementation yAxis = this.getAxisInfoCache().getYAxis();
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateIndependentErrorBarSize(y, calculator, yAxis, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
	}
	/**
	* Calculates the Data-Dependent ErrorBarPositiveSize and ErrorBarNegativeSize
	 * @param point OwnedPoint at which the ErrorBar should be shown
	 * @param helper ErrorBarsHelper to calculate the needed informations
	 * @param calculator IErrorBarCalculator instance to configure the calculation
	 * @param key 
	 * @param positiveSize Returns the calculated positive error margin
	 * @param negativeSize Returns the calculated negative error margin
	 * @param horizontal 
	 */
	public void prepareDataErrorBarSize(OwnedPoint point, ErrorBarsHelper helper, IErrorBarCalculator calculator, Object key, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize, boolean horizontal)
	{
		IFastItemColumn__1<Double> errorColumn = calculator.getItemColumn();
		// The marker key is the data item, so its source index selects the row in the error
		// column.
		int index = this.getFastItemsSource().indexOf(key);
		if (errorColumn != null && index < errorColumn.getCount())
		{
			double unscaledValue = (double)errorColumn.getItem(index);
			if (horizontal)
			{
				double x = point.getPoint().getX();
				NumericXAxisImplementation xAxis = this.getAxisInfoCache().getXAxis();
				ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
				ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
				helper.calculateFromUnscaledErrorBarValue(x, unscaledValue, xAxis, positiveSizeRef, negativeSizeRef);
				positiveSize.value = positiveSizeRef.value;
				negativeSize.value = negativeSizeRef.value;
			}
			else
			{
				double y = point.getPoint().getY();
				NumericYAxisImplementation yAxis = this.getAxisInfoCache().getYAxis();
				ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
				ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
				helper.calculateFromUnscaledErrorBarValue(y, unscaledValue, yAxis, positiveSizeRef, negativeSizeRef);
				positiveSize.value = positiveSizeRef.value;
				negativeSize.value = negativeSizeRef.value;
			}
		}
		else
		{
			// NaN size because data is missing
			positiveSize.value = negativeSize.value = Double.NaN;
		}
	}
	/**
	* Calculates the StandardDeviation ErrorBarPositiveSize and ErrorBarNegativeSize
	 * @param helper ErrorBarsHelper to calculate the needed informations
	 * @param calculator IErrorBarCalculator instance to configure the calculation
	 * @param position Returns the calculated independent axis value where to show the errorbar
	 * @param positiveSize Returns the calculated positive error margin
	 * @param negativeSize Returns the calculated negative error margin
	 * @param horizontal 
	 */
	public void prepareStandardDevErrorBarSize(ErrorBarsHelper helper, IErrorBarCalculator calculator, ByRefParam<Double> position, ByRefParam<Double> positiveSize, ByRefParam<Double> negativeSize, boolean horizontal)
	{
		ByRefParam<Double> positionRef = new ByRefParam<>(position.value);
		// The position comes from the calculator and helper, not from the marker. Every marker
		// therefore gets a bar at the same independent position.
		helper.calculateIndependentErrorBarPosition(calculator, positionRef);
		position.value = positionRef.value;
		if (horizontal)
		{
			double doubleValue = position.value.doubleValue();
			NumericXAxisImplementation xAxis = this.getAxisInfoCache().getXAxis();
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateStdDevErrorBarSize(doubleValue, calculator, xAxis, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
		else
		{
			double doubleValue = position.value.doubleValue();
			NumericYAxisImplementation yAxis = this.getAxisInfoCache().getYAxis();
			ByRefParam<Double> positiveSizeRef = new ByRefParam<>(positiveSize.value);
			ByRefParam<Double> negativeSizeRef = new ByRefParam<>(negativeSize.value);
			helper.calculateStdDevErrorBarSize(doubleValue, calculator, yAxis, positiveSizeRef, negativeSizeRef);
			positiveSize.value = positiveSizeRef.value;
			negativeSize.value = negativeSizeRef.value;
		}
	}
	/**
	* Renders the errorbars using a shapely geometry rasterization approach.
	 * @param frame 
	 * @param view 
	 */
	public void renderErrorBars(ScatterFrame frame, ScatterBaseView view)
	{
		// Without a surface or settings, the bars are hidden rather than rebuilt.
		if (view.hasSurface() && this.getErrorBarSettings() != null)
		{
			renderErrorBarsHorizontal(frame, view);
			renderErrorBarsVertical(frame, view);
		}
		else
		{
			view.hideErrorBars();
		}
	}
	private void renderErrorBarsHorizontal(ScatterFrame frame, ScatterBaseView view)
	{
		view.attachHorizontalErrorBars();
		ErrorBarsHelper errorBarsHelper = new ErrorBarsHelper(this, view);
		PathGeometry horizontalErrorBarsGeometry = new PathGeometry();
		IErrorBarCalculator horizontalCalculator = this.getErrorBarSettings().getHorizontalCalculator();
		IEnumerator__1<Object> en = frame.getMarkers().getKeys().getEnumerator();
		while (en.moveNext())
		{
			Object key = en.getCurrent();
			// Keys with no prepared width, or with NaN sizes, draw nothing.
			if (horizontalCalculator != null && frame.getHorizontalErrorBarWidths().containsKey(key))
			{
				double errorBarPositiveSize = ((double[])frame.getHorizontalErrorBarWidths().getItem(key))[0];
				double errorBarNegativeSize = ((double[])frame.getHorizontalErrorBarWidths().getItem(key))[1];
				if (!Double.isNaN(errorBarPositiveSize) && !Double.isNaN(errorBarNegativeSize))
				{
					Point centerHorizontal = ((OwnedPoint)frame.getHorizontalErrorBars().getItem(key)).getPoint();
					// POSITIVE and NEGATIVE draw one side each; BOTH draws both.
					if (this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.BOTH || this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.POSITIVE)
						errorBarsHelper.addErrorBarHorizontal(horizontalErrorBarsGeometry, centerHorizontal, errorBarPositiveSize, true);
					if (this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.BOTH || this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.NEGATIVE)
						errorBarsHelper.addErrorBarHorizontal(horizontalErrorBarsGeometry, centerHorizontal, errorBarNegativeSize, false);
				}
			}
		}
		view.provideHorizontalErrorBarGeometry(horizontalErrorBarsGeometry);
	}
	private void renderErrorBarsVertical(ScatterFrame frame, ScatterBaseView view)
	{
		view.attachVerticalErrorBars();
		ErrorBarsHelper errorBarsHelper = new ErrorBarsHelper(this, view);
		PathGeometry verticalErrorBarsGeometry = new PathGeometry();
		IErrorBarCalculator verticalCalculator = this.getErrorBarSettings().getVerticalCalculator();
		IEnumerator__1<Object> en = frame.getMarkers().getKeys().getEnumerator();
		while (en.moveNext())
		{
			Object key = en.getCurrent();
			if (verticalCalculator != null && frame.getVerticalErrorBarHeights().containsKey(key))
			{
				double errorBarPositiveSize = ((double[])frame.getVerticalErrorBarHeights().getItem(key))[0];
				double errorBarNegativeSize = ((double[])frame.getVerticalErrorBarHeights().getItem(key))[1];
				if (!Double.isNaN(errorBarPositiveSize) && !Double.isNaN(errorBarNegativeSize))
				{
					Point centerVertical = ((OwnedPoint)frame.getVerticalErrorBars().getItem(key)).getPoint();
					if (this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.BOTH || this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.POSITIVE)
						errorBarsHelper.addErrorBarVertical(verticalErrorBarsGeometry, centerVertical, errorBarPositiveSize, true);
					if (this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.BOTH || this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.NEGATIVE)
						errorBarsHelper.addErrorBarVertical(verticalErrorBarsGeometry, centerVertical, errorBarNegativeSize, false);
				}
			}
		}
		view.provideVerticalErrorBarGeometry(verticalErrorBarsGeometry);
	}
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		boolean isValid = true;
		// Besides missing axes, columns or source, the series is invalid when the source count
		// differs from either column count, or when an axis has equal actual minimum and maximum.
		if (!super.validateSeries(viewportRect, windowRect, view) || windowRect.getIsEmpty() || viewportRect.getIsEmpty() || this.getXAxis() == null || this.getYAxis() == null || this.getXAxis().getSeriesViewer() == null || this.getYAxis().getSeriesViewer() == null || this.getXColumn() == null || this.getYColumn() == null || this.getXColumn().getCount() == 0 || this.getYColumn().getCount() == 0 || this.getFastItemsSource() == null || this.getFastItemsSource().getCount() != this.getXColumn().getCount() || this.getFastItemsSource().getCount() != this.getYColumn().getCount() || this.getXAxis().getSeriesViewer() == null || this.getYAxis().getSeriesViewer() == null || this.getXAxis().getActualMinimumValue() == this.getXAxis().getActualMaximumValue() || this.getYAxis().getActualMinimumValue() == this.getYAxis().getActualMaximumValue())
			isValid = false;
		return isValid;
	}
	@Override
	public void getViewInfo(ByRefParam<Rect> viewportRect, ByRefParam<Rect> windowRect)
	{
		// Cached rectangles are used only when both are non-empty; otherwise both come from the
		// view.
		if (!_cachedViewportRect.getIsEmpty() && !_cachedWindowRect.getIsEmpty())
		{
			viewportRect.value = _cachedViewportRect;
			windowRect.value = _cachedWindowRect;
		}
		else
		{
			viewportRect.value = this.getView().getViewport();
			windowRect.value = this.getView().getWindowRect();
		}
	}
	/**
	* Renders the supplied series using the default render surface.
	 * @param animate 
	 */
	@Override
	public void renderSeriesOverride(boolean animate)
	{
		this.cacheViewInfo();
		try
		{
			if (this.clearAndAbortIfInvalid(this.getView()))
			{
				return;
			}
			// we rasterize if we have an out of date frame or no previousframe to use.
			animate = this.shouldAnimate(((this.getFastItemsSource() == null) || (this.getFastItemsSource().getCount() <= this.getMaximumMarkers())) ? animate : false);
			if (animate && !this.getSkipPrepare())
			{
				ScatterFrame previous = this.previousFrame;
				if (this.animationActive())
				{
					// go up the stack
					if (this.getAnimator().getNeedsFlush())
					{
						this.getAnimator().flush();
					}
					// While an animation is running, the half-finished transition frame becomes
					// the previous frame, so the new animation starts from what is on screen. The
					// old previous frame is reused as the next transition buffer.
					this.previousFrame = this.transitionFrame;
					this.transitionFrame = previous;
				}
				else
				{
					// With no animation running, the frames rotate: current becomes previous, and
					// the old previous frame is reused as the new current, which prepareFrame
					// overwrites.
					this.previousFrame = this.currentFrame;
					this.currentFrame = previous;
				}
				this.prepareFrame(this.currentFrame, this.getScatterView());
				this.startAnimation();
			}
			else
			{
				// When SkipPrepare is set, the existing current frame is rendered as-is, with no
				// new points calculated.
				if (!this.getSkipPrepare())
					this.prepareFrame(this.currentFrame, this.getScatterView());
				this.renderFrame(this.currentFrame, this.getScatterView());
			}
		} finally {
			this.unCacheViewInfo();
		}
	}
	@Override
	protected void updateIndexedProperties()
	{
		super.updateIndexedProperties();
		// A negative index skips the trend line brush update on the view.
		if (this.getIndex() >= 0)
			this.getScatterView().updateTrendlineBrush();
	}
	private ScatterFrame _thumbnailFrame;
	/**
	* Stores pre-rendered data for a thumbnail rendering.
	 */
	public ScatterFrame setThumbnailFrame(ScatterFrame value)
	{
		_thumbnailFrame = value;
		return value;
	}
	/**
	* Stores pre-rendered data for a thumbnail rendering.
	 */
	public ScatterFrame getThumbnailFrame()
	{
		return _thumbnailFrame;
	}
	/**
	* Renders the supplied series using a custom render surface.
	 * @param viewportRect 
	 * @param surface 
	 */
	@Override
	public void renderThumbnail(Rect viewportRect, RenderSurface surface)
	{
		super.renderThumbnail(viewportRect, surface);
		// A clean thumbnail only has its surface prepared; nothing is recalculated.
		if (!this.getThumbnailDirty())
		{
			this.getView().prepSurface(surface);
		}
		else
		{
			this.getView().prepSurface(surface);
			if (this.clearAndAbortIfInvalid(this.getThumbnailView()))
			{
				return;
			}
			ScatterBaseView thumbnailView = (ScatterBaseView)Caster.dynamicCast(this.getThumbnailView(), ScatterBaseView.class);
			if (!this.getSkipThumbnailPrepare())
			{
				// Each dirty thumbnail gets a new frame unless the prepare step is skipped, in
				// which case the previous thumbnail frame is rendered again.
				this.setThumbnailFrame(new ScatterFrame());
				this.prepareFrame(this.getThumbnailFrame(), thumbnailView);
			}
			// The skip flag lasts one render only.
			this.setSkipThumbnailPrepare(false);
			this.renderFrame(this.getThumbnailFrame(), thumbnailView);
			this.setThumbnailDirty(false);
		}
	}
	private ScatterFrame setAlternateFrame(ScatterFrame value)
	{
		_alternateFrame = value;
		return value;
	}
	private ScatterFrame getAlternateFrame()
	{
		return _alternateFrame;
	}
	/**
	* Renders the supplied series using a custom render surface.
	 * @param viewportRect 
	 * @param windowRect 
	 * @param surface 
	 * @param viewIdentifier 
	 * @param effectiveScalingRatio 
	 */
	@Override
	public void renderAlternateView(Rect viewportRect, Rect windowRect, RenderSurface surface, String viewIdentifier, double effectiveScalingRatio)
	{
		super.renderAlternateView(viewportRect, windowRect, surface, viewIdentifier, effectiveScalingRatio);
		SeriesView view = (SeriesView)getAlternateViews().getItem(viewIdentifier);
		ScatterBaseView scatterSeriesView = (ScatterBaseView)view;
		view.prepAltSurface(surface);
		if (this.clearAndAbortIfInvalid(scatterSeriesView))
		{
			return;
		}
		if (this.getAlternateFrame() == null)
		{
			this.setAlternateFrame(new ScatterFrame());
		}
		// The shared alternate frame is fully re-prepared for each call, whatever the view
		// identifier.
		this.prepareFrame(this.getAlternateFrame(), scatterSeriesView);
		this.renderFrame(this.getAlternateFrame(), scatterSeriesView);
	}
	public void removeUnusedMarkers(IDictionary__2<Object, OwnedPoint> list, HashPool__2<Object, Marker> markers)
	{
		// Keys are collected first and removed afterwards, so the active-key enumeration is not
		// changed while it runs.
		List__1<Object> remove = new List__1<Object>(new TypeInfo(Object.class));
		{
			IEnumerator__1<Object> en = markers.getActiveKeys().getEnumerator();
			while (en.moveNext())
			{
				Object key = en.getCurrent();
				if (!list.containsKey(key))
					remove.addObject(key);
			}
		}
		{
			IEnumerator__1<Object> en1 = remove.getEnumerator();
			while (en1.moveNext())
			{
				Object key1 = en1.getCurrent();
				markers.remove(key1);
			}
		}
	}
	public Point[] getMarkerLocations(ScatterBaseView view, HashPool__2<Object, Marker> markers, Point[] locations, Rect windowRect, Rect viewportRect)
	{
		// Reallocate when the number of items has changed.
		if (locations == null || locations.length != this.getAxisInfoCache().getFastItemsSource().getCount())
		{
			locations = new Point[this.getAxisInfoCache().getFastItemsSource().getCount()];
			for (int i = 0; i < this.getAxisInfoCache().getFastItemsSource().getCount(); i++)
			{
				locations[i] = new Point();
			}
		}
		Rect effectiveViewportRect = this.getEffectiveViewport(view);
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getXAxis().getIsInverted(), effectiveViewportRect);
		xParams.effectiveViewportRect = this.getEffectiveViewport(view);
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getYAxis().getIsInverted(), effectiveViewportRect);
		yParams.effectiveViewportRect = this.getEffectiveViewport(view);
		Rect contentViewport = this.getContentViewport(view);
		// These are the data values at the content viewport edges. On an inverted axis the
		// unscaled left value exceeds the right one, hence the swaps below.
		double minX = this.getAxisInfoCache().getXAxis().getUnscaledValue(contentViewport._left, xParams);
		double maxX = this.getAxisInfoCache().getXAxis().getUnscaledValue(contentViewport._right, xParams);
		double minY = this.getAxisInfoCache().getYAxis().getUnscaledValue(contentViewport._bottom, yParams);
		double maxY = this.getAxisInfoCache().getYAxis().getUnscaledValue(contentViewport._top, yParams);
		boolean swap = this.getAxisInfoCache().getXAxisIsInverted();
		if (swap)
		{
			double swap1 = minX;
			minX = maxX;
			maxX = swap1;
		}
		swap = this.getAxisInfoCache().getYAxisIsInverted();
		if (swap)
		{
			double swap2 = minY;
			minY = maxY;
			maxY = swap2;
		}
		// cache all of the reads performed within the loop.
		ScatterAxisInfoCache cache = this.getAxisInfoCache();
		NumericXAxisImplementation xAxis = cache.getXAxis();
		NumericYAxisImplementation yAxis = cache.getYAxis();
		IFastItemColumn__1<Double> xColumn = this.getXColumn();
		IFastItemColumn__1<Double> yColumn = this.getYColumn();
		{
			// Every source index is read from both columns, which assumes each column has at least
			// as many rows as the source. validateSeries requires the counts to be equal.
			for (int i1 = 0; i1 < this.getAxisInfoCache().getFastItemsSource().getCount(); i1++)
			{
				double x = (double)xColumn.getItem(i1);
				double y = (double)yColumn.getItem(i1);
				if (x >= minX && x <= maxX && y >= minY && y <= maxY)
				{
					locations[i1].setX(xAxis.getScaledValue(x, xParams));
					locations[i1].setY(yAxis.getScaledValue(y, yParams));
				}
				else
				{
					// Items outside the visible data range get NaN for both coordinates rather
					// than being removed.
					locations[i1].setX(Double.NaN);
					locations[i1].setY(Double.NaN);
				}
			}
		}
		return locations;
	}
	public int[] getActiveIndexes(HashPool__2<Object, Marker> markers, int[] indexes)
	{
		// Reallocate when the number of active markers has changed.
		if (indexes == null || indexes.length != markers.getActiveCount())
		{
			indexes = new int[markers.getActiveCount()];
		}
		int i = 0;
		IFastItemsSource source = this.getFastItemsSource();
		{
			IEnumerator__1<Object> en = markers.getActiveKeys().getEnumerator();
			while (en.moveNext())
			{
				Object key = en.getCurrent();
				indexes[i] = ((IFastItemsSource)source).indexOf(key);
				i++;
			}
		}
		return indexes;
	}
	@Override
	protected void exportVisualDataOverride(SeriesVisualData svd)
	{
		super.exportVisualDataOverride(svd);
		// The trend polyline is exported as shape "trendLine" with the tag "Trend".
		PolyLineVisualData trendShape = new PolyLineVisualData("trendLine", this.getScatterView().getTrendLineManager().getTrendPolyline());
		trendShape.getTags().add("Trend");
		svd.getShapes().add(trendShape);
	}
	/**
	 * Mutable holder shared with the anonymous comparator in prepLinePoints. index1 and index2 are
	 * scratch values overwritten on every comparison.
	 */
	class LinePointSortState
	{
		public IFastItemsSource fastItemsSource;
		public int index1;
		public int index2;
		public LinePointSortState()
		{
		}
	}
}
