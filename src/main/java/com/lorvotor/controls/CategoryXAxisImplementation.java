/*
 * Horizontal category axis that turns item indices into x pixel positions and back, and draws the
 * axis line, major and minor lines, alternating strips and category labels. getScaledValueHelper
 * turns an index into a fraction of the item count and maps it through the window and viewport
 * rects; the getUnscaledValue overloads undo this. renderAxisOverride clears the previous geometry
 * and label lists, finds the visible index range, picks a major interval with
 * LinearCategorySnapper, then draws from the first to the last snapped major. getCategorySize,
 * getGroupSize and getGroupCenter share one category's width among its groups using gap and
 * overlap. Changing Interval or MinorInterval re-renders the axis without animation, and
 * updateRangeOverride tracks the item count in the actual maximum.
 */
package com.lorvotor.controls;

class CategoryXAxisImplementation extends CategoryAxisBaseImplementation
{
	/**
	* The name of the properties.
	*/
	public static final String ActualIntervalPropertyName = "ActualInterval";

	public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";
	private static final String IntervalPropertyName = "Interval";

	/**
	 * Defaults to NaN; on any change the callback raises the property-changed notification first
	 * and then re-renders the axis without animation.
	 */
	public static DependencyProperty intervalProperty = DependencyProperty.register(IntervalPropertyName, Double.class, CategoryXAxisImplementation.class, 
		new PropertyMetadata( Double.valueOf(Double.NaN), new PropertyChangedCallback(){
				public void invoke( DependencyObject sender, DependencyPropertyChangedEventArgs e ) {
					((CategoryXAxisImplementation)sender).raisePropertyChanged(IntervalPropertyName, e.getOldValue(), e.getNewValue());
					((CategoryXAxisImplementation)sender).renderAxis(false);
				}
			}));
	private static final String MinorIntervalPropertyName = "MinorInterval";
	/**
	 * Defaults to NaN. NaN fails the greater-than-zero test in renderAxisOverride, so an unset
	 * value takes the branch that puts a minor line at each group center.
	 */
	public static DependencyProperty minorIntervalProperty = DependencyProperty.register(MinorIntervalPropertyName, Double.class, CategoryXAxisImplementation.class, 
		new PropertyMetadata( Double.valueOf(Double.NaN), new PropertyChangedCallback(){
				public void invoke( DependencyObject sender, DependencyPropertyChangedEventArgs e ) {
					Caster.<CategoryXAxisImplementation>dynamicCast(sender, CategoryXAxisImplementation.class).raisePropertyChanged(MinorIntervalPropertyName, e.getOldValue(), e.getNewValue());
					Caster.<CategoryXAxisImplementation>dynamicCast(sender, CategoryXAxisImplementation.class).renderAxis(false);
				}
			}));
	private CategoryXAxisView _xView;
	@Override
	public AxisView createView()
	{
		return new CategoryXAxisView(this);
	}
	@Override
	public void onViewCreated(AxisView view)
	{
		super.onViewCreated(view);
		// The cast holds for views built by createView; a view of any other type would throw
		// ClassCastException here.
		setXView((CategoryXAxisView)view);
	}
	public CategoryXAxisView setXView(CategoryXAxisView value)
	{
		this._xView = value;
		return value;
	}
	public CategoryXAxisView getXView()
	{
		return this._xView;
	}
	public CategoryXAxisImplementation()
	{
		// renderAxisOverride clears this list at the start of each pass and adds one entry for
		// each major line it draws.
		this.setMajorLinePositions((DoubleList)(new DoubleList()));
		setDefaultStyleKey(CategoryXAxisImplementation.class);
	}
	private int _actualMinimum = 1;
	public int setActualMinimum(int value)
	{
		this._actualMinimum = value;
		return value;
	}
	public int getActualMinimum()
	{
		return this._actualMinimum;
	}
	/**
	 * Holds the item count seen by the last updateRangeOverride call, which compares the current
	 * count against it.
	 */
	private int _actualMaximum = 1;
	public int setActualMaximum(int value)
	{
		this._actualMaximum = value;
		return value;
	}
	public int getActualMaximum()
	{
		return this._actualMaximum;
	}
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return this.getUseSmartAxis() ? new HorizontalSmartAxisLabelPanel() : new HorizontalAxisLabelPanel();
	}
	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		Rect effectiveViewport = this.getInitialSafeViewport(viewportRect, effectiveViewportRect);
		// Pixels per category. For example, an effective viewport 800 wide, 10 items and a window
		// width of 0.5 (zoomed in twice) give 800 / (10 * 0.5) = 160.
		return effectiveViewport._width / (this.cachedItemsCount * windowRect._width);
	}
	@Override
	public double getGroupSize(Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		// A NaN gap or overlap counts as 0; gap is clamped to [0, 1], while overlap is only capped
		// at 1.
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
		// The group count falls back to a divisor of 1 when it is zero. With gap 0.2 the usable
		// space is 0.9; three groups with no overlap each get 0.9 / 3 = 0.3 of a category, and
		// with overlap 0.5 each gets 0.9 / 2 = 0.45.
		double ret = this.getCategorySize(windowRect, viewportRect, effectiveViewportRect) * categorySpace / (this.getMode2GroupCount() == 0 ? 1 : this.getMode2GroupCount() - (this.getMode2GroupCount() - 1) * overlap);
		return ret;
	}
	@Override
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect, Rect effectiveViewportRect)
	{
		// With at most one group, that group sits in the middle of its category.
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
			double groupWidth = categorySpace / (this.getMode2GroupCount() - (this.getMode2GroupCount() - 1) * overlap);
			double groupSep = (categorySpace - groupWidth) / (this.getMode2GroupCount() - 1);
			// Offsets are fractions of one category, and half the gap sits on each side. With gap
			// 0.2, three groups and no overlap, groupWidth is 0.3 and groupSep is 0.3, so the
			// centers fall at 0.05 + 0.15 = 0.2, then 0.5 and 0.8.
			groupCenter = 0.25 * gap + 0.5 * groupWidth + groupIndex * groupSep;
		}
		return this.getCategorySize(windowRect, viewportRect, effectiveViewportRect) * groupCenter;
	}
	@Override
	public double getAxisInterval()
	{
		return this.getInterval();
	}
	public void scrollIntoView(Object item)
	{
		Rect windowRect;
		if ( this.getSeriesViewer() != null ) { windowRect = this.getSeriesViewer().getActualWindowRect(); }
		else { windowRect = Rect.getEmpty(); }
		Rect viewportRect = this.getViewportRect();
		Rect effectiveViewportRect = this.getEffectiveViewportForUnitViewport();
		Rect unitRect = new Rect(0, 0, 1, 1);
		// Unit window and viewport rects make the scaled value a fraction of the whole axis, which
		// can be compared directly with windowRect's fractional coordinates.
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(unitRect, unitRect, this.getIsInverted(), effectiveViewportRect);
		int index= -1;
		// The index stays -1 when the window or viewport is empty or there is no item source, so
		// scaledValue becomes NaN and nothing scrolls.
		if (!(windowRect.getIsEmpty()) && !(viewportRect.getIsEmpty()) && this.getFastItemsSource() != null)
		{
			index = this.getFastItemsSource().indexOf(item);
		}
		double scaledValue;
		if ( index > -1 ){ scaledValue = this.getScaledValue(index, xParams); }
		else { scaledValue = Double.NaN; }
		// A non-NaN value needs a non-empty windowRect, and that only comes from the series
		// viewer, so the viewer is non-null here.
		if (!Double.isNaN(scaledValue) && this.getSeriesViewer().getIsSyncReady())
		{
			if (!Double.isNaN(scaledValue))
			{
				// An item within the left tenth of the window moves the window so that the item
				// sits exactly 10% in from the left edge. With left 0.4, width 0.2 and an item at
				// 0.41, the new x is 0.41 + 0.08 - 0.1 = 0.39.
				if (scaledValue < windowRect._left + 0.1 * windowRect._width)
				{
					scaledValue += 0.4 * windowRect._width;
					windowRect.setX(scaledValue - 0.5 * windowRect._width);
				}
				// The mirror case sets x to scaledValue - 0.9 * width, which puts the item 90% of
				// the way across the window.
				if (scaledValue > windowRect._right - 0.1 * windowRect._width)
				{
					double cx = scaledValue - 0.4 * windowRect._width;
					windowRect.setX(cx - 0.5 * windowRect._width);
				}
			}
			// The window is handed to the viewer even when neither branch moved it.
			this.getSeriesViewer().windowNotify(windowRect, false);
		}
	}
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		// When there is an effective viewport, the index is first placed against the unit window.
		// The next two lines convert that pixel into a fraction of the viewport and then apply the
		// window's zoom and pan.
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double scaledValue = this.getScaledValueHelper(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, this.getCategoryMode());
			scaledValue = (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			scaledValue = p.viewportRect._left + p.viewportRect._width * (scaledValue - p.windowRect._left) / p.windowRect._width;
			return scaledValue;
		}
		return this.getScaledValueHelper(unscaledValue, p.windowRect, p.viewportRect, this.getCategoryMode());
	}
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double scaledValue = this.getScaledValueHelper(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, categoryMode);
			scaledValue = (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			scaledValue = p.viewportRect._left + p.viewportRect._width * (scaledValue - p.windowRect._left) / p.windowRect._width;
			return scaledValue;
		}
		return this.getScaledValueHelper(unscaledValue, p.windowRect, p.viewportRect, categoryMode);
	}
	private double getScaledValueHelper(double unscaledValue, Rect windowRect, Rect viewportRect, CategoryMode mode)
	{
		// MODE0 puts categories on the lines, so n items span n - 1 steps; other modes give each
		// item a slot of width 1/n. For 5 items and index 4, MODE0 gives 1.0 (the far edge) while
		// other modes give 0.8.
		int itemCount = mode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount;
		itemCount = itemCount < 0 ? 0 : itemCount;
		double d;
		if (itemCount >= 1)
		{
			d = unscaledValue / itemCount;
		}
		else if (itemCount == 0)
		{
			// A single MODE0 item, or no items at all, is centered at 0.5.
			d = 0.5;
		}
		else
		{
			d = Double.NaN;
		}
		d = this.getIsInvertedCached() ? 1.0 - d : d;
		// For example, d = 0.5 with a window starting at 0.25 and 0.5 wide, on a viewport starting
		// at 0 and 800 wide, gives 800 * 0.25 / 0.5 = 400.
		return viewportRect._left + viewportRect._width * (d - windowRect._left) / windowRect._width;
	}
	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			// This undoes the two forward steps of getScaledValue in reverse order: first the
			// window zoom, then the conversion back to a pixel in the viewport, and finally the
			// unit-window inverse.
			double unscaledValue = p.windowRect._left + p.windowRect._width * (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			unscaledValue = p.viewportRect._width * unscaledValue + p.viewportRect._left;
			unscaledValue = this.getUnscaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, this.getCategoryMode());
			return unscaledValue;
		}
		else
		{
			return this.getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, this.getCategoryMode());
		}
	}
	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p, CategoryMode categoryMode)
	{
		if (!p.effectiveViewportRect.getIsEmpty())
		{
			double unscaledValue = p.windowRect._left + p.windowRect._width * (scaledValue - p.viewportRect._left) / p.viewportRect._width;
			unscaledValue = p.viewportRect._width * unscaledValue + p.viewportRect._left;
			unscaledValue = this.getUnscaledValue(unscaledValue, NumericScaler.unitRect, p.effectiveViewportRect, categoryMode);
			return unscaledValue;
		}
		else
		{
			return this.getUnscaledValue(scaledValue, p.windowRect, p.viewportRect, categoryMode);
		}
	}
	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		// The pixel becomes a window fraction, is flipped when the axis is inverted, and is
		// multiplied by the same item count used when scaling. For 5 items in MODE0, a fraction of
		// 0.5 gives index 2.0.
		double unscaledValue = windowRect._left + (scaledValue - viewportRect._left) * windowRect._width / viewportRect._width;
		if (this.getIsInvertedCached())
		{
			unscaledValue = 1.0 - unscaledValue;
		}
		int i = categoryMode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount;
		return (i < 0 ? 0 : i) * unscaledValue;
	}
	public void scrollRangeIntoView(double minimum, double maximum)
	{
		if (!Double.isNaN(minimum) && !Double.isNaN(maximum) && this.getFastItemsSource() != null && this.getFastItemsSource().getCount() != 0)
		{
			double proportionMin = minimum / this.getFastItemsSource().getCount();
			// Adding 1 to the maximum takes in the whole slot of the last category. With 10 items,
			// a range of 2 to 4 gives the window 0.2 to 0.5, while the vertical window is kept as
			// it was.
			double proportionMax = (1 + maximum) / this.getFastItemsSource().getCount();
			this.getSeriesViewer().setWindowRect(new Rect(proportionMin, this.getSeriesViewer().getWindowRect()._y, proportionMax - proportionMin, this.getSeriesViewer().getWindowRect()._height));
		}
	}
	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect windowRect;
		if ( this.getSeriesViewer() != null ) { windowRect = this.getSeriesViewer().getActualWindowRect(); }
		else { windowRect = Rect.getEmpty(); }
		Rect viewportRect = this.getViewportRect();
		Rect effectiveViewportRect = this.getCurrentEffectiveViewport();
		Rect resolvedViewportRect = this.getContentViewport();
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted(), effectiveViewportRect);
		GeometryCollection axisGeometry = this.getView().getAxisLinesGeometry();
		GeometryCollection stripsGeometry = this.getView().getStripsGeometry();
		GeometryCollection majorGeometry = this.getView().getMajorLinesGeometry();
		GeometryCollection minorGeometry = this.getView().getMinorLinesGeometry();
		PathRenderingInfo axisLinesPathInfo = this.getView().getAxisLinesPathInfo();
		PathRenderingInfo majorLinesPathInfo = this.getView().getMajorLinesPathInfo();
		PathRenderingInfo minorLinesPathInfo = this.getView().getMinorLinesPathInfo();
		IFastItemsSource fastItemsSource = this.getFastItemsSource();
		// Lines, labels and positions from the previous pass are cleared before anything is drawn,
		// so every pass rebuilds the axis from scratch.
		this.updateLineVisibility();
		this.clearMarks(axisGeometry);
		this.clearMarks(stripsGeometry);
		this.clearMarks(majorGeometry);
		this.clearMarks(minorGeometry);
		this.getLabelDataContext().clear();
		this.getLabelPositions().clear();
		this.getMajorLinePositions().clear();
		this.getView().updateLabelPanel(this, windowRect, viewportRect);
		// An empty window or viewport drops every label text block; the early return further down
		// then skips all drawing.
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
		// Without data the label panel is emptied and the method returns before drawing anything,
		// leaving only the cleared geometry.
		if (this.getItemsSource() == null || fastItemsSource == null || fastItemsSource.getCount() == 0)
		{
			this.getTextBlocks().setCount(0);
			this.getView().clearLabelPanel();
			return;
		}
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			return;
		}
		double visibleMinimum = this.getUnscaledValue(resolvedViewportRect._left, xParams);
		double visibleMaximum = this.getUnscaledValue(resolvedViewportRect._right, xParams);
		// The visible range is widened outward to whole indices. Not inverted, 2.3 to 7.6 becomes
		// 2 to 8. Inverted, the left edge holds the larger index, so ceil and floor swap roles and
		// the range still widens.
		if (this.getIsInverted())
		{
			visibleMinimum = Math.ceil(visibleMinimum);
			visibleMaximum = Math.floor(visibleMaximum);
		}
		else
		{
			visibleMinimum = Math.floor(visibleMinimum);
			visibleMaximum = Math.ceil(visibleMaximum);
		}
		// Without a numeric y crossing axis, the axis line lies on the bottom edge of the
		// viewport.
		double crossingValue = viewportRect._bottom;
		double relativeCrossingValue = crossingValue - viewportRect._top;
		NumericYAxisImplementation yAxis;
		if (this.getCrossingAxis() != null && (yAxis = Caster.<NumericYAxisImplementation>dynamicCast(this.getCrossingAxis(), NumericYAxisImplementation.class)) != null)
		{
			ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, yAxis.getIsInverted(), effectiveViewportRect);
			crossingValue = Convert.toDouble(this.getCrossingValue());
			crossingValue = yAxis.getScaledValue(crossingValue, yParams);
			relativeCrossingValue = crossingValue - viewportRect._top;
			// The crossing pixel is clamped to the viewport's vertical span, and its offset from
			// the top is clamped to [0, height] for the label panel.
			if (crossingValue < viewportRect._top)
			{
				crossingValue = viewportRect._top;
			}
			else if (crossingValue > viewportRect._bottom)
			{
				crossingValue = viewportRect._bottom;
			}
			if (relativeCrossingValue < 0)
			{
				relativeCrossingValue = 0;
			}
			else if (relativeCrossingValue > viewportRect._height)
			{
				relativeCrossingValue = viewportRect._height;
			}
		}
		this.horizontalLine(axisGeometry, crossingValue, viewportRect, axisLinesPathInfo);
		this.getView().setLabelPanelCrossingValue(relativeCrossingValue);
		double trueVisibleMinimum = Math.min(visibleMinimum, visibleMaximum);
		double trueVisibleMaximum = Math.max(visibleMinimum, visibleMaximum);
		LinearCategorySnapper snapper = new LinearCategorySnapper(trueVisibleMinimum, trueVisibleMaximum, resolvedViewportRect._width, this.getInterval(), this.getCategoryMode());
		// Both limits are counted in whole intervals. With interval 2 and a visible range of 2 to
		// 8, first is 1 and last is 4, so majors fall at indices 2, 4, 6 and 8.
		double firstValue = Math.floor((trueVisibleMinimum - 0) / snapper.getInterval());
		double lastValue = Math.ceil((trueVisibleMaximum - 0) / snapper.getInterval());
		this.setActualInterval(snapper.getInterval());
		if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue))
		{
			int first = (int)firstValue;
			int last = (int)lastValue;
			double majorValue = this.getScaledValue(0 + (double)first * snapper.getInterval(), xParams);
			// The label panel receives the scaled position of the index equal to one interval.
			this.getView().setLabelPanelInterval(this.getScaledValue(snapper.getInterval(), xParams));
			int viewportPixelRight = (int)Math.ceil(resolvedViewportRect._right);
			int viewportPixelLeft = (int)Math.floor(resolvedViewportRect._left);
			for (int i = first; i <= last; i++)
			{
				double nextMajorValue = this.getScaledValue(0 + (double)(i + 1) * snapper.getInterval(), xParams);
				// Lines and strips stop at the viewport's right edge, but labels are still checked
				// for every i.
				if (majorValue <= viewportRect._right)
				{
					// Only even i gets a strip, which runs from this major to the next one.
					if (i % 2 == 0)
					{
						this.verticalStrip(stripsGeometry, majorValue, nextMajorValue, viewportRect);
					}
					this.verticalLine(majorGeometry, majorValue, viewportRect, majorLinesPathInfo);
					this.getMajorLinePositions().add(majorValue);
					if (this.getMinorInterval() > 0 && this.getMinorInterval() < snapper.getInterval())
					{
						double size = this.getScaledValue(snapper.getInterval(), xParams);
						// The minor interval is a fraction of one major step. With a step of 100
						// pixels and 0.25, lines go at +25, +50 and +75, and the loop stops before
						// the next major.
						double minIntervalValue = size * this.getMinorInterval();
						double curValue = this.getScaledValue(i * snapper.getInterval(), xParams);
						double endValue = curValue + size;
						while (curValue + minIntervalValue < endValue)
						{
							curValue += minIntervalValue;
							this.verticalLine(minorGeometry, curValue, viewportRect, minorLinesPathInfo);
						}
						this.setActualMinorInterval(this.getMinorInterval());
					}
					else
					{
						// Otherwise, each category in the interval gets a line at each of its
						// group centers; interval 2 with 3 groups gives six lines per major. The
						// center offset is negated when inverted because pixel order flips.
						for (int categoryNumber = 0; categoryNumber < (int)snapper.getInterval(); categoryNumber++)
						{
							for (int groupNumber = 0; groupNumber < this.getMode2GroupCount(); groupNumber++)
							{
								double center = this.getGroupCenter(groupNumber, windowRect, viewportRect, effectiveViewportRect);
								if (this.getIsInverted())
								{
									center = -center;
								}
								double minorValue = this.getScaledValue((double)categoryNumber + (double)i * snapper.getInterval(), xParams) + center;
								this.verticalLine(minorGeometry, minorValue, viewportRect, minorLinesPathInfo);
							}
						}
						this.setActualMinorInterval(0.5);
					}
				}
				// In MODE0 the label sits on the major line; other modes put it midway between
				// index and index + 1, which is the center of the slot.
				double categoryValue = majorValue;
				if (this.getCategoryMode() != CategoryMode.MODE0)
				{
					double nextCategoryValue = this.getScaledValue((double)i * snapper.getInterval() + 1.0, xParams);
					categoryValue = (majorValue + nextCategoryValue) / 2.0;
				}
				// The rounded pixel is tested against the viewport edges, which are widened
				// outward to whole pixels.
				int categoryPixelValue = (int)Math.round(categoryValue);
				if (categoryPixelValue >= viewportPixelLeft && categoryPixelValue <= viewportPixelRight)
				{
					int itemIndex;
					// With interval 3 and i = 4, the item is 12. With a fractional interval only
					// whole indices get labels: for interval 0.5, i = 3 gives 1.5 and is skipped,
					// while i = 4 gives item 2.
					if (snapper.getInterval() >= 1)
					{
						itemIndex = i * (int)Math.floor(snapper.getInterval());
					}
					else if ((double)i * snapper.getInterval() * 2.0 % 2.0 == 0)
					{
						itemIndex = (int)Math.floor((double)i * snapper.getInterval());
					}
					else
					{
						itemIndex = -1;
					}
					if (fastItemsSource != null && itemIndex < fastItemsSource.getCount() && itemIndex >= 0)
					{
						Object dataItem = fastItemsSource.getItem(itemIndex);
						Object labelText = this.getLabel(dataItem);
						// Null or empty labels and non-finite positions are skipped, and text and
						// position are added together so both lists stay aligned.
						if (!Double.isNaN(categoryValue) && !Double.isInfinite(categoryValue) && labelText != null && !(labelText instanceof String && ((String)labelText).equals("")))
						{
							this.getLabelDataContext().addObject(labelText);
							this.getLabelPositions().add(new LabelPosition(categoryValue));
						}
					}
				}
				majorValue = nextMajorValue;
			}
		}
		// Labels placed inside the top or bottom of the plot require the viewer to invalidate its
		// panels.
		if ((this.getLabelSettings() == null || this.getLabelSettings().getVisibility() == Visibility.VISIBLE) && this.getCrossingAxis() != null && this.getLabelSettings() != null && (this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_TOP || this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_BOTTOM))
		{
			this.getSeriesViewer().invalidatePanels();
		}
		this.getView().updateLabelPanelContent(this.getLabelDataContext(), this.getLabelPositions());
		this.renderLabels();
	}
	@Override
	public boolean updateRangeOverride()
	{
		if (this.getFastItemsSource() == null)
		{
			return false;
		}
		int max = this.getFastItemsSource().getCount();
		// Returns true only when the item count has changed, for example from 1 to 10. The event
		// carries 1.0 as both the old and new minimum, with the stored and new counts as the
		// maximum.
		if (max != this.getActualMaximum())
		{
			AxisRangeChangedEventArgs ea = new AxisRangeChangedEventArgs(1.0, 1.0, this.getActualMaximum(), max);
			this.setActualMaximum(max);
			this.raiseRangeChanged(ea);
			return true;
		}
		return false;
	}
	public double setInterval(double value)
	{
		this.setValue(intervalProperty, Double.valueOf(value));
		return value;
	}
	public double getInterval()
	{
		return ((Double)this.getValue(intervalProperty)).doubleValue();
	}
	private double actualInterval;
	public double setActualInterval(double value)
	{
		// The change notification is raised only when the value actually changes.
		if (this.getActualInterval() != value)
		{
			double oldValue = this.actualInterval;
			this.actualInterval = value;
			this.raisePropertyChanged(ActualIntervalPropertyName, oldValue, (this.getActualInterval()));
		}
		return value;
	}
	public double getActualInterval()
	{
		return this.actualInterval;
	}
	public double setMinorInterval(double value)
	{
		this.setValue(minorIntervalProperty, Double.valueOf(value));
		return value;
	}
	public double getMinorInterval()
	{
		return ((Double)this.getValue(minorIntervalProperty)).doubleValue();
	}
	private double actualMinorInterval;
	public double setActualMinorInterval(double value)
	{
		if (this.getActualMinorInterval() != value)
		{
			double oldValue = this.actualMinorInterval;
			this.actualMinorInterval = value;
			this.raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, (this.getActualMinorInterval()));
		}
		return value;
	}
	public double getActualMinorInterval()
	{
		return this.actualMinorInterval;
	}
	@Override
	public boolean shouldShareMode(SeriesViewerImplementation chart)
	{
		// Mode is shared only with a non-null chart whose sync settings synchronize horizontally.
		return chart != null ? (this.getSyncSettings() != null ? this.getSyncSettings().getSynchronizeHorizontally() : false) : false;
	}
	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}
}
