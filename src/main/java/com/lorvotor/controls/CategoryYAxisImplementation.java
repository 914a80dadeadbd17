/*
 * Maps category indices to vertical pixel positions and back for a chart's Y axis, and draws that
 * axis: its line, alternating strips, major and minor gridlines and category labels.
 * getScaledValue and getUnscaledValue are inverses built on the cached item count, and index 0 is
 * at the bottom unless the axis is inverted. renderAxisOverride uses them to find the visible
 * index range and asks a LinearCategorySnapper for the label step. It then walks those steps to
 * fill the view's geometry and the label lists, and hands them to the view. Interval and
 * MinorInterval are dependency properties whose changes re-render the axis, while ActualInterval
 * and ActualMinorInterval record what the last render used.
 */
package com.lorvotor.controls;

class CategoryYAxisImplementation extends CategoryAxisBaseImplementation {
    /**
     * Names passed to raisePropertyChanged when the actual intervals change.
     */
    public static final String ActualIntervalPropertyName = "ActualInterval";
    public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";
    private static final String IntervalPropertyName = "Interval";
    private static final String MinorIntervalPropertyName = "MinorInterval";

	@Override
	public AxisView createView()
	{
		return new CategoryYAxisView(this);
	}
	
	/**
	 * Keeps the view typed as CategoryYAxisView so callers of getYView need no cast; a view of any
	 * other type fails the cast here.
	 */
	@Override
	public void onViewCreated(AxisView view) {
		super.onViewCreated(view);
		setYView((CategoryYAxisView)view);
	}
	
	private CategoryYAxisView _yView;
	public CategoryYAxisView setYView(CategoryYAxisView value)
	{
		return _yView = value;
	}
	public CategoryYAxisView getYView()
	{
		return _yView;
	}
	@Override
	public boolean getIsVertical()
	{
		return true;
	}

	@Override
	public com.lorvotor.controls.Rect getCategoryBoundingBox(com.lorvotor.controls.Point item, boolean useInterpolation, double totalWidth) {
		return this.getCategoryBoundingBoxHelper(item, useInterpolation, totalWidth, true);
	}

	/** 
	 CategoryYAxis class
	 
	*/
	public CategoryYAxisImplementation()
	{
		// Starts empty; renderAxisOverride clears this list and refills it with the pixel position
		// of each major line it draws.
		this.setMajorLinePositions(new DoubleList());
		this.setDefaultStyleKey(CategoryYAxisImplementation.class);
	}

	/** 
	 Gets or sets the desired amount of difference between axis labels.
	 
	
	*/
	public double setInterval(double value)
	{
		this.setValue(CategoryYAxisImplementation.intervalProperty, value);
		return value;
	}

	public double getInterval()
	{
		return (double)this.getValue(CategoryYAxisImplementation.intervalProperty);
	}
	
	/**
	 * Defaults to NaN. Any change raises a property-changed event and re-renders the axis without
	 * animation, and renderAxisOverride passes the value to LinearCategorySnapper.
	 */
	public static DependencyProperty intervalProperty = DependencyProperty.register(IntervalPropertyName, Double.class, CategoryYAxisImplementation.class,
						new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
     @Override
     public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) { ((CategoryYAxisImplementation)sender).raisePropertyChanged("Interval", e.getOldValue(), e.getNewValue());
                                                                                        ((CategoryYAxisImplementation)sender).renderAxis(false); } }));
	/** 
	 Gets the actual value of the desired amount of difference between use of labels.
	 
	
	*/
	private double actualInterval;
	public double setActualInterval(double value)
	{
		// Compares through the getter so that an unchanged value raises no notification; the event
		// carries the previous and the new value.
		if (this.getActualInterval() != value)
		{
			double oldValue = this.actualInterval;
			actualInterval = value;
			this.raisePropertyChanged(ActualIntervalPropertyName, oldValue, this.getActualInterval());
		}
		return value;
	}

	public double getActualInterval()
	{
		return this.actualInterval;
	}

	/** 
	 Gets or sets the desired amount of difference between ticks along the axis. Values between intervals are interpolated.
	 
	
	*/
	public double setMinorInterval(double value)
	{
		this.setValue(CategoryYAxisImplementation.minorIntervalProperty, value);
		return value;
	}

	public double getMinorInterval()
	{
		return (double)this.getValue(CategoryYAxisImplementation.minorIntervalProperty);
	}
	/**
	 * Defaults to NaN, which fails the range test in renderAxisOverride, so minor lines fall back
	 * to group centres; changes re-render without animation.
	 */
	public static DependencyProperty minorIntervalProperty = DependencyProperty.register(MinorIntervalPropertyName, Double.class, CategoryYAxisImplementation.class,
						new PropertyMetadata(Double.NaN, new PropertyChangedCallback() {
     @Override
     public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) { ((CategoryYAxisImplementation)Caster.dynamicCast(sender, CategoryYAxisImplementation.class)).raisePropertyChanged("MinorInterval", e.getOldValue(), e.getNewValue());
                                                                                        ((CategoryYAxisImplementation)Caster.dynamicCast(sender, CategoryYAxisImplementation.class)).renderAxis(false); } }));
	/** 
	 Gets the actual value of the desired amount of difference between ticks along the axis.
	 
	
	*/
	private double actualMinorInterval;
	/**
	 * Same change check as setActualInterval. renderAxisOverride sets this to MinorInterval when
	 * fixed-step minor lines are drawn, and to 0.5 when group-centre lines are drawn.
	 */
	public double setActualMinorInterval(double value)
	{
		if (this.getActualMinorInterval() != value)
		{
			double oldValue = this.actualMinorInterval;
			actualMinorInterval = value;
			this.raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, this.getActualMinorInterval());
		}
		return value;
	}

	public double getActualMinorInterval()
	{
		return this.actualMinorInterval;
	}


	/**
	 * Both start at 1. updateRangeOverride sets the maximum to the item count, and nothing in this
	 * class changes the minimum.
	 */
	private int _actualMinimum = 1;
	public int setActualMinimum(int value)
	{
		return _actualMinimum = value;
	}
	public int getActualMinimum()
	{
		return _actualMinimum;
	}

	private int _actualMaximum = 1;
	public int setActualMaximum(int value)
	{
		return _actualMaximum = value;
	}
	public int getActualMaximum()
	{
		return _actualMaximum;
	}

	/** 
	 Gets the distance from the topmost edge of the Axis of an offset value.
	 
	 param p
	 param AxisY value of the value.
	 returns Double the scaled value.
	*/
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		double scaledValue;

		// With a non-empty effective viewport, the index is first placed in that rectangle at full
		// zoom (unit window), then turned into a fraction of the viewport, then mapped through the
		// window so zoom and pan apply; otherwise the window maps straight onto the viewport.
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			scaledValue = getScaledValueHelper(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect);
			scaledValue = (scaledValue - p.viewportRect._top) / (p.viewportRect._height);
			scaledValue = p.viewportRect._top + p.viewportRect._height * (scaledValue - p.windowRect._top) / (p.windowRect._height);
		}
		else
		{
			scaledValue = getScaledValueHelper(unscaledValue, p.windowRect, p.viewportRect);
		}
		return scaledValue;
	}

	private double getScaledValueHelper(double unscaledValue, Rect windowRect, Rect viewportRect)
	{
		double multiple;
		// In MODE0, n items span n−1 gaps; other modes divide by n. A negative result (MODE0 with
		// no items) is clamped to 0.
		int itemsDividerCount = this.getCategoryMode() == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount;
		itemsDividerCount = itemsDividerCount < 0 ? 0 : itemsDividerCount;

		if (itemsDividerCount >= 1.0)
		{
			multiple = unscaledValue / itemsDividerCount;
		}
		else
		{
			// With no gaps (one item in MODE0, or no items) the value is placed at the middle.
			if (itemsDividerCount == 0)
			{
				multiple = 0.5;
			}
			else
			{
				multiple = Double.NaN;
			}
		}

		// When not inverted the fraction is flipped, so index 0 lands at the bottom of the window,
		// because pixel y grows downward.
		if (!this.getIsInvertedCached())
		{
			multiple = 1.0 - multiple;
		}

		// Example: MODE0 with 5 items gives a divisor of 4, so index 1 → 0.25 → flipped to 0.75;
		// with window (0,0,1,1) and viewport top 0, height 400, the result is 300.
		double concreteValue = viewportRect._top + viewportRect._height * (multiple - windowRect._top) / (windowRect._height);
		return concreteValue;
	}

	/** 
	 Gets the orig value of a position which is scaled to the current view.
	 
	 param AxisY value of the value.
	 param p
	 returns Double the unscaled value.
	*/
	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		double unscaledValue;

		if (!p.effectiveViewportRect.getIsEmpty())
		{
			// Undoes the window mapping to get a fraction of the viewport, scales that back to
			// viewport pixels, then unscales against the effective viewport at full zoom,
			// mirroring getScaledValue.
			unscaledValue = p.windowRect._top + p.windowRect._height * (scaledValue - p.viewportRect._top) / (p.viewportRect._height);
			unscaledValue = p.viewportRect._top + p.viewportRect._height * unscaledValue;
			unscaledValue = getUnscaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, getCategoryMode());
		}
		else
		{
			unscaledValue = getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, getCategoryMode());
		}
		return unscaledValue;

	}

	/** 
	 Gets the orig value of a position which is scaled to the current view.
	 
	 param AxisY value of the value.
	 param p
	 param mode
	 returns Double the unscaled value.
	*/
	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		double unscaledValue;

		if (!p.effectiveViewportRect.getIsEmpty())
		{
			unscaledValue = p.windowRect._top + p.windowRect._height * (scaledValue - p.viewportRect._top) / (p.viewportRect._height);
			unscaledValue = p.viewportRect._top + p.viewportRect._height * unscaledValue;
			unscaledValue = getUnscaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, categoryMode);
		}
		else
		{
			unscaledValue = getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, categoryMode);
		}
		return unscaledValue;
	}

	/** 
	 Gets the orig value of a position which is scaled to the current view.
	 
	 param AxisY value of the value.
	 param windowRect
	 param viewportRect
	 param mode
	 returns Double the unscaled value.
	*/
	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		double multiple;
		// Example: pixel 300 in a 400-high viewport with a unit window gives 0.75, flipped to 0.25
		// when not inverted, times 4 (5 items in MODE0) gives index 1; the result is not rounded.
		multiple = windowRect._top + (scaledValue - viewportRect._top) * windowRect._height / (viewportRect._height);

		if (!this.getIsInvertedCached())
		{
			multiple = 1.0 - multiple;
		}
		int itemsDividerCount = categoryMode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount;
		itemsDividerCount = itemsDividerCount < 0 ? 0 : itemsDividerCount;
		double concreteValue = itemsDividerCount * multiple;
		return concreteValue;
	}

	/** 
	 Scrolls the given range of items into view.
	 
	 param minimum
	 param maximum
	*/
	public void scrollRangeIntoView(double minimum, double maximum)
	{
		// NaN bounds, or a missing or empty items source, leave the window unchanged. Bounds are
		// divided by the item count, and y is 1 minus the upper fraction, keeping x and width; 10
		// items with 2 to 5 give y 0.5 and height 0.3.
		if (!Double.isNaN(minimum) && !Double.isNaN(maximum))
		{
			if (this.getFastItemsSource() != null && this.getFastItemsSource().getCount() != 0)
			{
				double itemFromA = minimum / (double)this.getFastItemsSource().getCount();
				double itemToA = maximum / (double)this.getFastItemsSource().getCount();
				getSeriesViewer().setWindowRect(new com.lorvotor.controls.Rect(getSeriesViewer().getWindowRect()._x, 1.0 - itemToA, getSeriesViewer().getWindowRect()._width, itemToA - itemFromA));
			}
		}
	}

	/** 
	 Creates the label panel for this axis.
	 
	 returns
	*/
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new VerticalAxisLabelPanel();
	}

	/** 
	 Get Axis Interval
	 
	 returns
	*/
	@Override
	public double getAxisInterval()
	{
		// Returns the Interval property as set, possibly NaN, not the snapped ActualInterval.
		return this.getInterval();
	}

	/** 
	 
	 
	 param windowRect Viewer's Full Scrolled Rect
	 param viewportRect Axit's Viewport Rect
	 param effectiveViewportRect Axis's Safe Viewport Rect
	 returns
	*/
	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		// Pixels per category at the current zoom: the safe viewport height spread over the items
		// in view. Example: 400 px, 10 items and window height 0.5 give 80.
		Rect effectiveViewport = getInitialSafeViewport(viewportRect, effectiveViewportRect);
		return effectiveViewport._height / (this.cachedItemsCount * windowRect._height);
	}
	@Override
	public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		// Gap is clamped to 0–1 and overlap is only capped at 1; NaN counts as 0. With gap 0.2, no
		// overlap, 2 groups and a category size of 80, each group is 80×0.9/2 = 36 px.
		double gap = 0.0;
		if (!Double.isNaN(this.getGap()))
		{
			gap = MathUtil.clamp(this.getGap(), 0.0, 1.0);
		}
		double overlap = 0.0;
		if (!Double.isNaN(this.getOverlap()))
		{
			overlap = Math.min(this.getOverlap(), 1.0);
		}
		double categorySpace = 1.0 - 0.5 * gap;
		double ret = (getCategorySize(windowRect, viewportRect, effectiveViewportRect) * categorySpace) / (double)(this.getMode2GroupCount() - (this.getMode2GroupCount() - 1) * overlap);
		return ret;
	}
	@Override
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		// With at most one group, the group sits at the category centre. Otherwise the first group
		// starts a quarter-gap in and the last ends a quarter-gap from the far edge; gap 0.2, 2
		// groups and no overlap give width 0.45 and centres 0.275 and 0.725, then scaled by the
		// category size.
		double groupCenter = 0.5;
		if (this.getMode2GroupCount() > 1)
		{
			double gap = 0.0;
			if (!Double.isNaN(this.getGap()))
			{
				gap = MathUtil.clamp(this.getGap(), 0.0, 1.0);
			}
			double overlap = 0.0;
			if (!Double.isNaN(this.getOverlap()))
			{
				overlap = Math.min(this.getOverlap(), 1.0);
			}
			double categorySpace = 1.0 - 0.5 * gap;
			double groupWidth = categorySpace / (double)(this.getMode2GroupCount() - (this.getMode2GroupCount() - 1) * overlap);
			double groupSep = (categorySpace - groupWidth) / (double)(this.getMode2GroupCount() - 1);
			groupCenter = 0.25 * gap + 0.5 * groupWidth + groupIndex * groupSep;
		}
		return getCategorySize(windowRect, viewportRect, effectiveViewportRect) * groupCenter;
	}

	/** 
	 Scrolls the specified data item into view.
	 
	 param item The data item.
	*/
	public void scrollIntoView(Object item)
	{
		Rect windowRect;
		if (this.getSeriesViewer() != null)
		{
			// The item's position is computed with a unit window and viewport, so scaledValue is a
			// fraction of the whole plot and can be compared with the window rectangle.
			windowRect = this.getSeriesViewer().getActualWindowRect();
		}
		else
		{
			windowRect = Rect.getEmpty();
		}
		Rect viewportRect = this.getViewportRect();
		Rect unitRect = new Rect(0.0, 0.0, 1.0, 1.0);
		Rect effectiveViewportRect = this.getEffectiveViewportForUnitViewport();
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(unitRect, unitRect, this.getIsInverted(), effectiveViewportRect);

		// An empty window or viewport, or no items source, gives -1 and so NaN. With no viewer the
		// window is empty, so this also stops before getSeriesViewer() is dereferenced below.
		int index = !windowRect.getIsEmpty()  && !viewportRect.getIsEmpty()  && this.getFastItemsSource() != null ? this.getFastItemsSource().indexOf(item) : -1;
		double scaledValue = index > -1 ? getScaledValue(index, yParams) : Double.NaN;
		if (!(Double.isNaN(scaledValue)) && this.getSeriesViewer().getIsSyncReady())
		{
			if (!Double.isNaN(scaledValue))
			{
				// An item in the top tenth of the window moves the window so the item sits a tenth
				// below its top; the bottom branch leaves it a tenth above the bottom. Example:
				// top 0.5, height 0.2 and item 0.51 give new y 0.49.
				if (scaledValue < windowRect._top + 0.1 * windowRect._height)
				{
					scaledValue += 0.4 * windowRect._height;
					windowRect.setY(scaledValue - 0.5 * windowRect._height);
				}
				if (scaledValue > windowRect._bottom - 0.1 * windowRect._height)
				{
					double y = scaledValue - 0.4 * windowRect._height;
					windowRect.setY(y - 0.5 * windowRect._height);
				}
			}
			// The viewer is notified whenever the position is valid, even if no shift was needed.
			getSeriesViewer().windowNotify(windowRect, false);
		}
	}

	@Override
	public boolean updateRangeOverride()
	{
		boolean changed = false;
		if (this.getFastItemsSource() == null) {
			return false;
		}

		// Only the maximum follows the item count. The event reports 1.0 as both the old and new
		// minimum and fires only when the count changed.
		int max = this.getFastItemsSource().getCount();

		if (max != this.getActualMaximum())
		{
			changed = true;

			AxisRangeChangedEventArgs ea = new AxisRangeChangedEventArgs(1.0, 1.0, this.getActualMaximum(), max);

			this.setActualMaximum(max);
			this.raiseRangeChanged(ea);
		}
		return changed;
	}

	/** 
	 Checks if the axis should share data with the provided chart.
	 
	 param chart
	 returns
	*/
	@Override
	public boolean shouldShareMode(SeriesViewerImplementation chart)
	{
		// The settings come from this axis, not from the chart; a null chart or missing settings
		// give false.
		boolean shouldShare = false;

		if (chart != null)
		{
			SyncSettings settings = this.getSyncSettings();
			if (settings != null)
			{
				shouldShare = settings.getSynchronizeVertically();
			}
		}
		return shouldShare;
	}

	/** 
	 Renders everything required for the displaying of the label panel, strips, and the axis line.
	 
	 param animate Whether or not we are animating.
	*/
	@Override
	protected void renderAxisOverride(boolean animate)
	{

		super.renderAxisOverride(animate);
		
		// A missing viewer yields an empty window, which ends the render below before any line is
		// drawn.
		Rect windowRect;
		if (this.getSeriesViewer() != null)
		{
			windowRect = this.getSeriesViewer().getActualWindowRect();
		}
		else
		{
			windowRect = Rect.getEmpty();
		}
		Rect viewportRect = this.getViewportRect();
		Rect effectiveViewportRect = getCurrentEffectiveViewport();
		Rect resolvedViewportRect = getContentViewport();

		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted(), effectiveViewportRect);

		GeometryCollection axisGeometry = this.getView().getAxisLinesGeometry();
		GeometryCollection stripsGeometry = this.getView().getStripsGeometry();
		GeometryCollection majorGeometry = this.getView().getMajorLinesGeometry();
		GeometryCollection minorGeometry = this.getView().getMinorLinesGeometry();
		PathRenderingInfo axisLinesPathInfo = this.getView().getAxisLinesPathInfo();
		PathRenderingInfo majorLinesPathInfo = this.getView().getMajorLinesPathInfo();
		PathRenderingInfo minorLinesPathInfo = this.getView().getMinorLinesPathInfo();

		this.updateLineVisibility();

		// Each render starts from scratch: the four geometry collections and the label and
		// major-line lists are emptied before anything is added.
		this.clearMarks(axisGeometry);
		this.clearMarks(stripsGeometry);
		this.clearMarks(majorGeometry);
		this.clearMarks(minorGeometry);

		this.getLabelDataContext().clear();
		this.getLabelPositions().clear();
		this.getMajorLinePositions().clear();

		this.getView().updateLabelPanel(this, windowRect, viewportRect);

		// These run before the early returns, so empty rectangles or zero text blocks clear the
		// label panel instead of leaving stale labels.
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			this.getTextBlocks().setCount(0);
		}

		if (this.getTextBlocks().getCount() == 0)
		{
			this.getView().clearLabelPanel();
		}

		if (this.getLabelSettings() != null)
		{
			this.getLabelSettings().registerAxis(this);
		}

		// With no items, the text blocks are emptied, the panel is cleared and nothing else is
		// drawn, not even the axis line.
		if (this.getItemsSource() == null || this.getFastItemsSource() == null || this.getFastItemsSource().getCount() == 0)
		{
			this.getTextBlocks().setCount(0);
			this.getView().clearLabelPanel();
			return;
		}

		if (windowRect.getIsEmpty()  || viewportRect.getIsEmpty())
		{
			return;
		}

		double visibleMinimum;
		double visibleMaximum;

		// Unscaling the content viewport's top and bottom gives the visible index range. Rounding
		// goes outward; when not inverted the top maps to the larger index, so 7.3 becomes 8 and
		// the bottom's 2.6 becomes 2, keeping partly visible categories.
		visibleMinimum = this.getUnscaledValue(resolvedViewportRect._top, yParams);
		visibleMaximum = this.getUnscaledValue(resolvedViewportRect._bottom, yParams);
		if (!(this.getIsInverted()))
		{
			visibleMinimum = Math.ceil(visibleMinimum);
			visibleMaximum = Math.floor(visibleMaximum);
		}
		else
		{
			visibleMinimum = Math.floor(visibleMinimum);
			visibleMaximum = Math.ceil(visibleMaximum);
		}
		// The axis line defaults to the viewport's left edge. A numeric X crossing axis moves it
		// to CrossingValue scaled on that axis and clamped into the viewport. The label panel gets
		// the same offset from the left edge, clamped to 0..width. Other crossing axis types keep
		// the default.
		double crossingValue = viewportRect._left;
		double relativeCrossingValue = 0.0;
		if (this.getCrossingAxis() != null)
		{
			NumericXAxisImplementation xAxis = (NumericXAxisImplementation)Caster.dynamicCast(this.getCrossingAxis(), NumericXAxisImplementation.class);
			if (xAxis != null)
			{
				ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, xAxis.getIsInverted(), effectiveViewportRect);
				crossingValue = Convert.toDouble(this.getCrossingValue());
				crossingValue = xAxis.getScaledValue(crossingValue, xParams);
				relativeCrossingValue = crossingValue - viewportRect._left;
				if (crossingValue < viewportRect._left)
				{
					crossingValue = viewportRect._left;
				}
				else
				{
					if (crossingValue > viewportRect._right)
					{
						crossingValue = viewportRect._right;
					}
				}
				if (relativeCrossingValue < 0.0)
				{
					relativeCrossingValue = 0.0;
				}
				else
				{
					if (relativeCrossingValue > viewportRect._width)
					{
						relativeCrossingValue = viewportRect._width;
					}
				}
			}
		}
		this.verticalLine(axisGeometry, crossingValue, viewportRect, axisLinesPathInfo);

		this.getView().setLabelPanelCrossingValue(relativeCrossingValue);

		// Inversion can leave the two bounds in either order, so they are sorted before snapping.
		double trueVisibleMinimum = Math.min(visibleMinimum, visibleMaximum);
		double trueVisibleMaximum = Math.max(visibleMinimum, visibleMaximum);

		LinearCategorySnapper snapper = new LinearCategorySnapper(trueVisibleMinimum, trueVisibleMaximum, resolvedViewportRect._height, this.getInterval(), this.getCategoryMode());
		// first and last count steps of the snapped interval that cover the visible range; range
		// 2..8 with interval 3 gives first 0 and last 3, that is indices 0, 3, 6 and 9.
		double firstValue = Math.floor((trueVisibleMinimum - 0.0) / snapper.getInterval());
		double lastValue = Math.ceil((trueVisibleMaximum - 0.0) / snapper.getInterval());

		if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue))
		{
			int first = (int)firstValue;
			int last = (int)lastValue;

			double majorValue = this.getScaledValue(0.0 + first * snapper.getInterval(), yParams);

			this.getLabelPanel().setInterval(this.getScaledValue(snapper.getInterval(), yParams));

			for (int i = first; i <= last; i++)
			{
				// Each pass needs the next major position for its strip; it becomes majorValue at
				// the end of the loop.
				double nextMajorValue = this.getScaledValue(0.0 + (i + 1) * snapper.getInterval(), yParams);
				// Strips and lines are drawn only for majors at or above the bottom edge. Only
				// even i get a strip up to the next major, which gives alternating bands.
				if (majorValue <= resolvedViewportRect._bottom)
				{
					if (i % 2 == 0)
					{
						this.horizontalStrip(stripsGeometry, majorValue, nextMajorValue, viewportRect);
					}
					this.horizontalLine(majorGeometry, majorValue, viewportRect, majorLinesPathInfo);
					this.getMajorLinePositions().add(majorValue);
					// Minor lines appear only outside MODE0, with a non-zero group count and when
					// minor lines are enabled.
					if (this.getCategoryMode() != CategoryMode.MODE0 && this.getMode2GroupCount() != 0 && this.getShouldRenderMinorLines())
					{
						// A MinorInterval strictly between 0 and the snapped interval spaces lines
						// at that fraction of the step's scaled size; NaN or any other value falls
						// through to the group-centre lines below.
						if (this.getMinorInterval() > 0.0 && this.getMinorInterval() < snapper.getInterval())
						{
							double size = this.getScaledValue(snapper.getInterval(), yParams);
							double minIntervalValue = size * this.getMinorInterval();
							double curValue = this.getScaledValue(i * snapper.getInterval(), yParams);
							double endValue = curValue + size;
							// Stops before the step's end, so no minor line lands on the next
							// major.
							while(curValue + minIntervalValue < endValue)
							{
								curValue += minIntervalValue;
								this.horizontalLine(minorGeometry, curValue, viewportRect, minorLinesPathInfo);
							}
							this.setActualMinorInterval(this.getMinorInterval());
						}
						else
						{
							// Draws one line per group in each category of this step, offset by
							// the group centre. The offset is negated when not inverted because
							// indices then increase upward.
							for (int categoryNumber = 0; categoryNumber < (int)snapper.getInterval(); categoryNumber++)
							{
								for (int groupNumber = 0; groupNumber < this.getMode2GroupCount(); groupNumber++)
								{
									double center = this.getGroupCenter(groupNumber, windowRect, viewportRect, effectiveViewportRect);
									if (!this.getIsInverted())
									{
										center = -center;
									}
									double minorValue = this.getScaledValue(categoryNumber + i * snapper.getInterval(), yParams) + center;
									this.horizontalLine(minorGeometry, minorValue, viewportRect, minorLinesPathInfo);
								}
							}
							this.setActualMinorInterval(0.5);
						}
					}
				}

				// MODE0 puts the label on the major line; other modes put it halfway between the
				// step's index and the next index, the category's centre.
				double categoryValue = majorValue;
				if (this.getCategoryMode() != CategoryMode.MODE0)
				{
					double nextCategoryValue = this.getScaledValue((double)i * snapper.getInterval() + 1.0, yParams);
					categoryValue = (majorValue + nextCategoryValue) / 2.0;
				}

				if (categoryValue <= resolvedViewportRect._bottom && categoryValue >= resolvedViewportRect._top)
				{
					int itemIndex;
					// With an interval of 1 or more, step i labels item i·floor(interval). With a
					// fractional interval, only steps landing on a whole index are labelled:
					// interval 0.5 labels i=4 as item 2 and skips i=3.
					if (snapper.getInterval() >= 1.0)
					{
						itemIndex = i * (int)Math.floor(snapper.getInterval());
					}
					else
					{
						if (((i * snapper.getInterval() * 2.0) % 2.0) == 0.0)
						{
							itemIndex = (int)Math.floor((double)i * snapper.getInterval());
						}
						else
						{
							itemIndex = -1;
						}
					}
					if (this.getFastItemsSource() != null && (itemIndex < this.getFastItemsSource().getCount()) && itemIndex >= 0)
					{
						Object dataItem = this.getFastItemsSource().getItem(itemIndex);
						Object labelText = this.getLabel(dataItem);
						// No label is added when the text is null or an empty string, or when the
						// position is not finite.
						if (!(Double.isNaN(categoryValue)) && !(Double.isInfinite(categoryValue)) && labelText != null && (!(labelText instanceof String) || !((String)labelText).equals("")))
						{
							this.getLabelDataContext().addObject(labelText);
							this.getLabelPositions().add(new LabelPosition(categoryValue));
						}
					}
				}
				majorValue = nextMajorValue;
			}
		}

		// Recorded even when the loop was skipped because firstValue or lastValue was NaN.
		this.setActualInterval(snapper.getInterval());


		// Labels placed inside the plot, left or right, with a crossing axis need the viewer's
		// panels laid out again.
		if ((this.getLabelSettings() == null || this.getLabelSettings().getVisibility() == com.lorvotor.controls.Visibility.VISIBLE) && this.getCrossingAxis() != null)
		{
			if (this.getLabelSettings() != null && (this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_LEFT || this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_RIGHT))
			{
				this.getSeriesViewer().invalidatePanels();
			}
		}

		// The view receives the label objects and positions gathered above, and renderLabels then
		// draws them.
		this.getView().updateLabelPanelContent(this.getLabelDataContext(), this.getLabelPositions());
		this.renderLabels();
	}

	/** 
	 Gets the orientation of the axis.
	 
	
	*/
	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.VERTICAL;
	}

}
