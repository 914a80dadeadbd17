/*
 * Draws the bubble size scale legend for its ScaleLegendImplementation model: a four-point polygon
 * filled with either a gradient or the series marker brush, with min and max text blocks beside
 * it. The model builds gradient data through buildGradient and addGradientStop, then passes it to
 * setScaleFill, which stores it in currGradient or currBrush and calls makeDirty. makeDirty queues
 * an undirty action on the component container, and undirty calls render, which redraws through
 * refreshScaleShape only once a scale context exists. onContainerProvided supplies the container,
 * context and size, then calls makeDirty, so a fill set before the container arrives is still
 * drawn afterwards.
 */
package com.lorvotor.controls;

class ScaleLegendViewImplementation extends LegendBaseView
{
	// Constants
	private static final String LegendScaleElementName = "LegendScale";
	public static final double TEXT_MARGIN = 0;

//#region Constructors
	public ScaleLegendViewImplementation(ScaleLegendImplementation model)
	{
		super(model);
		setScaleModel(model);
		setMinText(new TextBlock());
		setMaxText(new TextBlock());
		// refreshScaleShape casts this element to Polygon and rewrites its points on every redraw,
		// so it has to stay a Polygon.
		setLegendScaleElement( new Polygon());
	}
//#endregion

//#region Properties

	private ScaleLegendImplementation _scaleModel;
	public ScaleLegendImplementation setScaleModel(ScaleLegendImplementation value)
	{
		_scaleModel = value;
		return value;
	}
	public ScaleLegendImplementation getScaleModel()
	{
		return _scaleModel;
	}

	private Shape _legendScaleElement;
	private Shape setLegendScaleElement(Shape value)
	{
		_legendScaleElement = value;
		return value;
	}
	public Shape getLegendScaleElement()
	{
		return _legendScaleElement;
	}

	private TextBlock _minText;
	private TextBlock setMinText(TextBlock value)
	{
		_minText = value;
		return value;
	}
	public TextBlock getMinText()
	{
		return _minText;
	}

	private TextBlock _maxText;
	private TextBlock setMaxText(TextBlock value)
	{
		_maxText = value;
		return value;
	}
	public TextBlock getMaxText()
	{
		return _maxText;
	}

//#endregion

//#region Methods

	/**
	 * Restores the legend and the child views to their original state prior to the Render method being called.
	 *
	 */
	public void restoreOriginalState()
	{
	}

	/**
	 * Detaches the view from the model.
	 */
	@Override
	public void detachContent()
	{
		// there are currently no event handlers registered
	}

	/**
	 * True while an undirty action is queued. makeDirty queues nothing while it is set, so several
	 * fill changes before the queued action runs lead to a single redraw.
	 */
	protected boolean isDirty = false;

	/**
	 * Gets a fully transparent color.
	 */
	public Color getTransparentBrush()
	{
		// Alpha is 0, so the color is fully transparent; the model falls back to it when a brush
		// is null.
		return Color.fromArgb((byte)0, (byte)0, (byte)0, (byte)0);
	}

	/**
	 * Creates an empty gradient.
	 */
	public Object buildGradient()
	{
		// Returned as Object; addGradientStop and setScaleFill cast it back to GradientData, so
		// only values from this method may be passed to them.
		return new GradientData();
	}

	/**
	 * Holds the values of a gradient stop.
	 */
	class GradientStopValues
	{
		public Color color;
		public double colorOffset;
	}

	/**
	 * Adds a gradient stop with the given color and offset to the gradient.
	 */
	public void addGradientStop(Object gradient, Color color, double colorOffset)
	{
		// Each stop is appended in call order and wraps the color in a new Brush; no sorting by
		// offset happens here.
		final GradientStopValues stopValues = new GradientStopValues();
		stopValues.color = color;
		stopValues.colorOffset = colorOffset;

		((GradientData)gradient).getGradientStops().add((new Object()
		{
			public GradientStopData invoke()
			{
				GradientStopData __ret = new GradientStopData();
				__ret.setBrush((new Object()
				{
					public Brush invoke()
					{
						Brush __ret = new Brush();
						__ret.setColor(stopValues.color);
						return __ret;
					}
				}).invoke());
				__ret.setOffset(stopValues.colorOffset);
				return __ret;
			}
		}).invoke());
	}

	/**
	 * Sets the fill of the scale either to the series brush or to the gradient.
	 */
	public void setScaleFill(Shape legendScaleShapeElement, boolean useSeriesBrush, Object gradient)
	{
		// The model passes true when the brush scale is missing or not ready. Setting one field
		// and clearing the other lets refreshScaleShape choose between polygon fill and gradient.
		if (useSeriesBrush)
		{
			setCurrBrush(getScaleModel().getSeries().getActualMarkerBrush());
			setCurrGradient(null);
		}
		else
		{
			setCurrBrush(null);
			setCurrGradient((GradientData)gradient);
		}

		makeDirty();
	}

	/**
	 * Called when the window in which the view lives has its size changed.
	 *
	 */
	@Override
	public void onSizeChanged()
	{
		super.onSizeChanged();
	}

	/**
	 * Only the first call after undirty schedules a redraw. With no container, the flag stays
	 * down, so the call from onContainerProvided schedules it.
	 */
	protected void makeDirty()
	{
		// Without a container nothing is queued and the flag stays down, so the call from
		// onContainerProvided can still schedule the redraw.
		if(!isDirty)
		{
			if(getComponentContainer() != null)
			{
				isDirty = true;
				getComponentContainer().makePending(new Action(this, "Lorvotor.Controls.Charts.ScaleLegendView.Undirty")
				{
					@Override
					public void invoke()
					{
						ScaleLegendViewImplementation.this.undirty();
					}
				});
			}
		}
	}

	/**
	 * Clearing the flag before render lets a later makeDirty queue a new redraw; a call with the
	 * flag already down does nothing.
	 */
	public void undirty()
	{
		if(isDirty)
		{
			isDirty = false;
			render();
		}
	}

	/**
	 * Uses the scale context's current font, so refreshScaleShape sets the font info before
	 * measuring. Returns 0 for anything that is not a TextBlock with text.
	 */
	public double getDesiredWidth(Object element)
	{
		double result = 0;
		TextBlock tb = (TextBlock)Caster.dynamicCast(element, TextBlock.class);

		if(tb != null && tb.getText() != null)
			result += getScaleContext().measureTextWidth(tb.getText());

		return result;
	}

	/**
	 * The element is ignored; the result is the font height last stored by refreshScaleShape.
	 */
	public double getDesiredHeight(Object element)
	{
		double result = 0;
		result += getFontHeight();

		return result;
	}

	private double _fontHeight;
	protected double setFontHeight(double value)
	{
		_fontHeight = value;
		return value;
	}
	protected double getFontHeight()
	{
		return _fontHeight;
	}

	private Brush _fontBrush;
	protected Brush setFontBrush(Brush value)
	{
		_fontBrush = value;
		return value;
	}
	protected Brush getFontBrush()
	{
		return _fontBrush;
	}

	private void refreshScaleShape()
	{
		// Nothing is drawn until there is a series with a viewer, a fill chosen by setScaleFill
		// and a context that should render.
		if(getScaleModel().getSeries() != null && getScaleModel().getSeries().getSeriesViewer() != null &&
		(getCurrGradient() != null || getCurrBrush() != null) && getScaleContext().getShouldRender())
		{
			getScaleContext().setFontInfo(getScaleModel().getSeries().getSeriesViewer().getFontInfo());
			setFontHeight(getScaleModel().getSeries().getSeriesViewer().getView().getFontHeight());
			setFontBrush(getScaleModel().getSeries().getSeriesViewer().getFontBrush());

			double minWidth = getDesiredWidth(getMinText());
			double maxWidth = getDesiredWidth(getMaxText());

			// The 4 leaves a gap between scale and text. Example: min text 20 and max text 30 wide
			// give textWidth 34, so in a 100-wide area scaleWidth becomes 100 - 34 - 4 = 62.
			double textWidth = Math.max(minWidth, maxWidth) + 4.0;

			// When the text would take the whole width, textWidth 0 gives the scale the full width
			// and the check at the end skips drawing both text blocks.
			if(textWidth >= getScaleSize().getWidth())
			{
				textWidth = 0;
				// no room for the text, so only the scale is rendered
			}

			double scaleWidth = getScaleSize().getWidth() - textWidth;
			double left = 2.0;
			double top = 2.0;

			scaleWidth -= 4.0;
			double scaleHeight = getScaleSize().getHeight() - 4.0;

			// Continuing the example, the text starts at 2 + 62 + 4 = 68, just right of the scale.
			double textLeft = left + scaleWidth + 4.0;
			double textTop = top;
			double textHeight = scaleHeight;

			// The polygon is full height on the right edge and its top edge starts 60% across, so
			// it slopes from the bottom-left corner up toward the right; with width 62 the top
			// edge runs from x 39.2 to 64.
			Point point1 = new Point(0.6 * scaleWidth + left, top);
			Point point2 = new Point(1 * scaleWidth + left, top);
			Point point3 = new Point(1 * scaleWidth + left, scaleHeight);
			Point point4 = new Point(left, scaleHeight);
			Polygon p = (Polygon)getLegendScaleElement();

			p.getPoints().clear();
			p.getPoints().add(point1);
			p.getPoints().add(point2);
			p.getPoints().add(point3);
			p.getPoints().add(point4);

			getMinText().setCanvasLeft(textLeft);
			getMinText().setCanvasTop(textTop);
			getMinText().setFill(getFontBrush());

			getMaxText().setCanvasLeft(textLeft);
			// Min text sits at the top and max text at the bottom, raised by one font height so it
			// stays inside the scale height.
			getMaxText().setCanvasTop(textTop + textHeight - getDesiredHeight(getMinText()));
			getMaxText().setFill(getFontBrush());

			// The whole area is cleared first so the previous scale and text do not show through.
			getScaleContext().clearRectangle(0, 0, getScaleSize().getWidth(), getScaleSize().getHeight());

			// The check at the start guarantees one fill is set, so this branch runs whenever a
			// gradient was stored.
			if(getCurrGradient() != null || getCurrBrush() == null)
			{
				getViewManager().renderGradientShape(getScaleContext(), (Polygon)p, getCurrGradient(), new Rect(top, left, scaleWidth, scaleHeight));
			}
			else
			{
				p.setFill(getCurrBrush());
				getScaleContext().renderPolygon((Polygon)p);
			}

			if(textWidth > 0)
			{
				getScaleContext().renderTextBlock(getMinText());
				getScaleContext().renderTextBlock(getMaxText());
			}
		}
	}

	private void render()
	{
		// Before onContainerProvided there is no context, so a queued redraw does nothing.
		if(getScaleContext() != null)
		{
			refreshScaleShape();
		}
	}

//#endregion

//#region Event Handlers

	///<summary>
	///Event fired when the container is provided to the view via the IComponentContainer interface.
	///</summary>
	@Override
	public void onContainerProvided(Object container)
	{
		super.onContainerProvided(container);
		setComponentContainer((ComponentContainer)container);
		setScaleContext(getViewManager().getScaleContext(container));
		setScaleSize(getViewManager().getScaleContainerSize());
		// Queues the first redraw now that a container exists.
		makeDirty();
	}

//#endregion

//#region Private Properties

	private RenderingContext _scaleContext;
	protected RenderingContext setScaleContext(RenderingContext value)
	{
		_scaleContext = value;
		return value;
	}
	protected RenderingContext getScaleContext()
	{
		return _scaleContext;
	}

	private Size _scaleSize;
	protected Size setScaleSize(Size value)
	{
		_scaleSize = value;
		return value;
	}
	protected Size getScaleSize()
	{
		return _scaleSize;
	}

	private ComponentContainer _componentContainer;
	protected ComponentContainer setComponentContainer(ComponentContainer value)
	{
		_componentContainer = value;
		return value;
	}
	protected ComponentContainer getComponentContainer()
	{
		return _componentContainer;
	}

	/**
	 * setScaleFill keeps this and currBrush apart: whenever it sets one, it clears the other.
	 */
	private GradientData _currGradient;
	protected GradientData setCurrGradient(GradientData value)
	{
		_currGradient = value;
		return value;
	}
	protected GradientData getCurrGradient()
	{
		return _currGradient;
	}

	private Brush _currBrush;
	public Brush setCurrBrush(Brush value)
	{
		_currBrush = value;
		return value;
	}
	public Brush getCurrBrush()
	{
		return _currBrush;
	}

//#endregion
}
