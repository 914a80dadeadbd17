/*
 * Implements a vertical numeric axis: it maps data values to vertical pixel positions through a
 * scaler, draws gridlines and strips horizontally across the plot, and places its own axis line at
 * the horizontal position where it crosses another axis. The constructor builds the renderer
 * through createRenderer, which attaches callbacks to the base renderer; those callbacks share one
 * RendererState object. renderAxisOverride feeds the current window and viewports to that renderer
 * and stores the resulting tick intervals. The renderer's parameters come from
 * createRenderingParams, which records the visible value range. The scaling methods use
 * cachedActualScaler when it is set and otherwise fall back to getActualScaler.
 */
package com.lorvotor.controls;

/**
 * Implements an Y axis with values from a numeric scale displayed vertically.
 */
class NumericYAxisImplementation extends StraightNumericAxisBaseImplementation implements IScaler {

//#region Constructor
/** 
 Initializes a new instance of the <see cref="NumericYAxis"/> class.
 */
public NumericYAxisImplementation() {
	this.setDefaultStyleKey(NumericYAxisImplementation.class);
	// The renderer is created once, at construction, and its callbacks refer back to this instance
	// for label settings, scaling and the crossing axis.
	this.setRenderer(this.createRenderer());
}
//#endregion Constructor

//#region Methods

//#region createLabelPanel
/** 
 Creates a new instance of Y axis labels panel.
 
 @return The new created instance of <see cref="AxisLabelPanelBase"/>.
 */
@Override
public AxisLabelPanelBase createLabelPanel() {
	return new VerticalAxisLabelPanel();
}

//#endregion createLabelPanel


@Override
public AxisView createView()
{
	return new NumericYAxisView(this);
}

//#region getIsVertical
@Override
public boolean getIsVertical() {
	return true;
}

//#endregion getIsVertical

//#region getScaledValue
@Override
public double getScaledValue(double unscaledValue, ScalerParamsImplementation p) {
	// Uses the cached scaler when present and otherwise asks getActualScaler on every call; both
	// paths receive the same arguments.
	return this.cachedActualScaler != null ? this.cachedActualScaler.getScaledValue(unscaledValue, p) : this.getActualScaler().getScaledValue(unscaledValue, p);
}

//#endregion getScaledValue

//#region getScaledValueList
@Override
public void getScaledValueList(IList__1<Double> unscaledValues, int startIndex, int count, ScalerParamsImplementation p) {
	// Same cached-first order as getScaledValue, applied to the count items from startIndex in the
	// supplied list.
	if (this.cachedActualScaler != null) {
		this.cachedActualScaler.getScaledValueList(unscaledValues, startIndex, count, p);
	}
	else {
		this.getActualScaler().getScaledValueList(unscaledValues, startIndex, count, p);
	}

}

//#endregion getScaledValueList

//#region getUnscaledValue
@Override
public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p) {
	// Inverse of getScaledValue, with the same cached-first choice of scaler.
	return this.cachedActualScaler != null ? this.cachedActualScaler.getUnscaledValue(scaledValue, p) : this.getActualScaler().getUnscaledValue(scaledValue, p);
}

//#endregion getUnscaledValue

//#region getUnscaledValueList
@Override
public void getUnscaledValueList(IList__1<Double> scaledValues, int startIndex, int count, ScalerParamsImplementation p) {
	// Cached-first delegation for the list form of getUnscaledValue.
	if (this.cachedActualScaler != null) {
		this.cachedActualScaler.getUnscaledValueList(scaledValues, startIndex, count, p);
	}
	else {
		this.getActualScaler().getUnscaledValueList(scaledValues, startIndex, count, p);
	}

}

//#endregion getUnscaledValueList


//#region scrollRangeIntoView

/** 
 Sets the window rect of the series viewer in such a way, that the supplied range is currently in view.
 
 @param minimum Start of the range to put in view.
 @param maximum End of the range to put in view.
 */
public void scrollRangeIntoView(double minimum, double maximum) {
	// If either bound, or either proportion computed from it, is NaN, the window is left
	// untouched.
	if (!Double.isNaN(minimum) && !Double.isNaN(maximum)) {
		double proportionMin = this.getProportionalAxisValue(minimum, this);
		double proportionMax = this.getProportionalAxisValue(maximum, this);
		if (!Double.isNaN(proportionMin) && !Double.isNaN(proportionMax)) {
			// Keeps the window's x and width and sets only its vertical extent, with proportionMax
			// as the top. For example, if minimum maps to 0.6 and maximum to 0.2, the window
			// becomes y 0.2 with height 0.4.
			this.getSeriesViewer().setWindowRect(new Rect(this.getSeriesViewer().getWindowRect()._x, proportionMax, this.getSeriesViewer().getWindowRect()._width, proportionMin - proportionMax));
		}
	}

}

//#endregion scrollRangeIntoView


//#endregion Methods

//#region Renderer

	/** 
	 Holds the state shared by the renderer callbacks.
	 */
	class RendererState
	{
		/**
		 * Each of these fields is overwritten on every callback call, so it holds only the values
		 * from the most recent call.
		 */
		public Rect effectiveViewport;
		public ScalerParamsImplementation sParams;
		/**
		 * Scaler parameters for the crossing axis, inverted according to that axis and not this
		 * one.
		 */
		public ScalerParamsImplementation sParams2;
		public CategoryAxisBaseImplementation categoryAxis;
		/**
		 * Half a category width, set only when the crossing axis is a category axis in MODE2.
		 */
		public double offset;
		public double pixelValue;
	}

/** 
 Creates the renderer object.
 
 @return The newly created renderer object.
 */
@Override
public NumericAxisRenderer createRenderer() {
	// A single state object is captured by all the callbacks of this renderer.
	final RendererState state = new RendererState();
	NumericAxisRenderer renderer = super.createRenderer();

	renderer.getLabelManager().setFloatPanelAction(new Action__1<Double>()
	{
		@Override
		public void invoke(Double d1)
		{
		// A null LabelSettings counts as visible, so the label panel still follows the crossing
		// value.
		if (NumericYAxisImplementation.this.getLabelSettings() == null || NumericYAxisImplementation.this.getLabelSettings().getVisibility() == Visibility.VISIBLE)
		{
			NumericYAxisImplementation.this.getLabelPanel().setCrossingValue(d1);
			if (NumericYAxisImplementation.this.getLabelSettings() != null)
			{
				// Only labels placed inside the plot area also invalidate the viewer's panels;
				// other locations just update the panel's crossing value.
				if (NumericYAxisImplementation.this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_RIGHT ||
					NumericYAxisImplementation.this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_LEFT)
				{
					NumericYAxisImplementation.this.getSeriesViewer().invalidatePanels();
				}
			}
		}
		}
	});
	renderer.setLine(new RenderLineHandler()
	{
		@Override
		public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double d)
		{
		// Each tick value becomes a horizontal line across the viewport, because this axis is
		// vertical.
		NumericYAxisImplementation.this.horizontalLine(g, d, p.getViewportRect(), p.getCurrentRenderingInfo());
		}
	});
	renderer.setStrip(new RenderStripHandler()
	{
		@Override
		public void invoke(AxisRenderingParametersBase p, GeometryCollection g, double d1, double d2)
		{
		// A strip spans the horizontal band between the two values d1 and d2.
		NumericYAxisImplementation.this.horizontalStrip(g, d1, d2, p.getViewportRect());
		}
	});
	renderer.setScaling(new ScaleValueHandler()
	{
		@Override
		public double invoke(AxisRenderingParametersBase p, double d)
		{
		state.effectiveViewport = p.getEffectiveViewportRect();
		// New scaler parameters are built for every scaled value, using the cached inversion flag
		// and the current effective viewport.
		state.sParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), NumericYAxisImplementation.this.getIsInvertedCached(), state.effectiveViewport);
		return NumericYAxisImplementation.this.getScaledValue(d, state.sParams);
		}
	});
	renderer.setShouldRenderLines(new ShouldRenderLinesHandler()
	{
		@Override
		public boolean invoke(AxisRenderingParametersBase p, double d)
		{
		// Gridlines are drawn for every tick value.
		return true;
		}
	});
	renderer.setAxisLine(new RenderAxisLineHandler()
	{
		@Override
		public void invoke(AxisRenderingParametersBase p)
		{
		
		// The axis line itself is vertical, drawn at the crossing value computed by the
		// DetermineCrossingValue callback.
		NumericYAxisImplementation.this.verticalLine(p.getAxisGeometry(), p.getCrossingValue(), p.getViewportRect(), p.getAxisRenderingInfo());
		}
	});
	renderer.setDetermineCrossingValue(new DetermineCrossingValueHandler()
	{
		@Override
		public void invoke(AxisRenderingParametersBase p)
		{
		
		// This is the default crossing, at the left edge of the viewport. It stays in place when
		// there is no crossing axis or that axis has no series viewer.
		p.setCrossingValue(p.getViewportRect()._left);
		state.effectiveViewport = p.getEffectiveViewportRect();
		state.sParams2 = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), NumericYAxisImplementation.this.getCrossingAxis() != null && NumericYAxisImplementation.this.getCrossingAxis().getIsInverted(), state.effectiveViewport);
		if (NumericYAxisImplementation.this.getCrossingAxis() != null && NumericYAxisImplementation.this.getCrossingAxis().getSeriesViewer() != null) {
			p.setCrossingValue(Convert.toDouble(NumericYAxisImplementation.this.getCrossingValue()));
			// The crossing value is converted to a double and then scaled by the crossing axis,
			// which turns it into an x pixel position.
			p.setCrossingValue(NumericYAxisImplementation.this.getCrossingAxis().getScaledValue(p.getCrossingValue(), state.sParams2));

			state.categoryAxis = (CategoryAxisBaseImplementation) Caster.dynamicCast(NumericYAxisImplementation.this.getCrossingAxis(), CategoryAxisBaseImplementation.class);
			if (state.categoryAxis != null) {
				// In MODE2 the crossing moves half a category to the center of the slot. For
				// example, a category size of 40 shifts it by +20, or by -20 when the category
				// axis is inverted.
				if (state.categoryAxis.getCategoryMode() == CategoryMode.MODE2) {
					state.offset = 0.5D * state.categoryAxis.getCategorySize(p.getWindowRect(), p.getViewportRect(), p.getEffectiveViewportRect());
					if (state.categoryAxis.getIsInverted()) {
						state.offset = -state.offset;
					}

					p.setCrossingValue(p.getCrossingValue() + state.offset);
				}
			}

			// The relative position is taken before clamping, and the two values are clamped
			// separately. For example, with left 100, width 400 and crossing 50, the relative
			// value is -50; the crossing is then clamped to 100 and the relative value to 0.
			p.setRelativeCrossingValue(p.getCrossingValue() - p.getViewportRect()._left);
			if (p.getCrossingValue() < p.getViewportRect()._left) {
				p.setCrossingValue(p.getViewportRect()._left);
			}
			else if (p.getCrossingValue() > p.getViewportRect()._right) {
				p.setCrossingValue(p.getViewportRect()._right);
			}

			if (p.getRelativeCrossingValue() < (double)0) {
				p.setRelativeCrossingValue((double)0);
			}
			else if (p.getRelativeCrossingValue() > p.getViewportRect()._width) {
				p.setRelativeCrossingValue(p.getViewportRect()._width);
			}
		}
		}
	});
	renderer.setShouldRenderLabel(new ShouldRenderLabelHandler()
	{
		@Override
		public boolean invoke(AxisRenderingParametersBase p, double value, boolean last) {
			
			// The label position is rounded to a whole pixel and accepted within floor(top) to
			// ceil(bottom). For example, with top 10.4 and bottom 300.2, a label at 9.6 rounds to
			// 10 and is kept, and one at 300.6 rounds to 301, which is still within ceil(300.2).
			state.pixelValue = Math.round(value);
			return state.pixelValue >= Math.floor(p.getViewportRect()._top) && state.pixelValue <= Math.ceil(p.getViewportRect()._bottom);
		}
	});
	return renderer;
}

	/** 
	 Holds the state used while creating the rendering parameters.
	 */
	class RenderingParamsState
	{
		/**
		 * The content viewport, whose top and bottom pixels define the visible range.
		 */
		public Rect resolvedViewportRect;
		public double trueVisibleMinimum;
		public double trueVisibleMaximum;
	}

/// <summary>
/// Creates a new instance of <see cref="NumericAxisRenderingParameters"/> object for rendering parameter sets.
/// </summary>
/// <param name="viewportRect">The viewport to render into.</param>
/// <param name="windowRect">The window within the data range the axis renders from.</param>
/// <param name="effectiveViewportRect">The rectangle to consider as the actual plot area of the viewport.</param>
/// <param name="contentViewport">The rectangle inside the viewportRect which is the actual render area of the axis.</param>
/// <returns>Return object.</returns>
@Override
public com.lorvotor.controls.NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewportRect, Rect contentViewport) {
	final RenderingParamsState state = new RenderingParamsState();
	state.resolvedViewportRect = contentViewport;

	com.lorvotor.controls.NumericAxisRenderingParameters renderingParams = super.createRenderingParams(viewportRect, windowRect, effectiveViewportRect, contentViewport);
	// These parameters use the full viewportRect and the live getIsInverted, while unscaling reads
	// the content viewport's edges.
	ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted(), effectiveViewportRect);

	double visibleMinimum = Double.NaN;
	double visibleMaximum = Double.NaN;
	// When the window reaches the top edge (not inverted) or the bottom edge (inverted), the value
	// at that edge comes directly from getActualMaximumValue instead of being unscaled from a
	// pixel.
	if (!this.getIsInverted() && windowRect._top == (double)0) {
		visibleMaximum = this.getActualMaximumValue();
	}
	else if (this.getIsInverted() && windowRect._bottom == (double)1) {
		visibleMinimum = this.getActualMaximumValue();
	}

	if (Double.isNaN(visibleMinimum)) {
		// Any bound not fixed above is unscaled from the content viewport's bottom or top pixel.
		visibleMinimum = this.getUnscaledValue(state.resolvedViewportRect._bottom, yParams);
	}

	if (Double.isNaN(visibleMaximum)) {
		visibleMaximum = this.getUnscaledValue(state.resolvedViewportRect._top, yParams);
	}

	// Sorting the bounds makes the result independent of inversion, which can hand the larger
	// value in as visibleMinimum.
	state.trueVisibleMinimum = Math.min(visibleMinimum, visibleMaximum);
	state.trueVisibleMaximum = Math.max(visibleMinimum, visibleMaximum);

	// This updates the axis's visible range as a side effect of building the parameters.
	this.setActualVisibleMinimumValue(state.trueVisibleMinimum);
	this.setActualVisibleMaximumValue(state.trueVisibleMaximum);

	com.lorvotor.controls.RangeInfo newRangeInfo = new com.lorvotor.controls.RangeInfo();
	newRangeInfo.setVisibleMinimum(state.trueVisibleMinimum);
	newRangeInfo.setVisibleMaximum(state.trueVisibleMaximum);
	// Resolution is the content viewport's height in pixels.
	newRangeInfo.setResolution(state.resolvedViewportRect._height);
	renderingParams.getRangeInfos().add(newRangeInfo);

	return renderingParams;
}



@Override
protected void renderAxisOverride(boolean aniamte) {
	super.renderAxisOverride(aniamte);
	// Without a series viewer, an empty window rect is passed to the renderer.
	Rect rect = this.getSeriesViewer() != null ? this.getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
	Rect viewportRect = this.getViewportRect();
	Rect effectiveViewportRect = this.getCurrentEffectiveViewport();
	Rect contentViewport = this.getContentViewport();
	AxisRenderingParametersBase renderParams = this.getRenderer().render(aniamte, viewportRect, rect, effectiveViewportRect, contentViewport);
	// A null render result leaves the previous intervals in place.
	if (renderParams != null) {
		this.setActualInterval(renderParams.getTickmarkValues().getInterval());
		this.setActualMinorInterval(renderParams.getTickmarkValues().getActualMinorInterval());
	}

}

@Override
protected void viewportChangedOverride(Rect oldRect, Rect newRect) {
	super.viewportChangedOverride(oldRect, newRect);
	// Only a change in height triggers updateRange; a width change does not.
	if (newRect._height != oldRect._height) {
		this.updateRange();
	}

}


@Override
public AxisOrientation getOrientation() {
	return AxisOrientation.VERTICAL;
}
@Override
public NumericScaler createScalerOverride() {
	NumericScaler scaler;
	// The logarithmic flag takes precedence over the scale mode. A scale mode other than LINEAR or
	// LOGARITHMIC yields null.
	if (this.getIsLogarithmic()) {
		scaler = new VerticalLogarithmicScaler();
	}
	else {
		switch (this.getScaleMode()) {
			case LINEAR:
				scaler = new VerticalLinearScaler();
				break;
			case LOGARITHMIC:
				scaler = new VerticalLogarithmicScaler();
				break;
			default:
				scaler = null;
				break;
		}
	}

	return scaler;
}


	@Override
	protected NumericScaler createLinearScaler() {
		// The linear fallback is always the vertical variant.
		return new VerticalLinearScaler();
	}


//#endregion Renderer
}
