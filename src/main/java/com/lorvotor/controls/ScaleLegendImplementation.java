package com.lorvotor.controls;

/**
 * Represents a legend for @Lorvotor.Controls.Charts.BubbleSeries
 * 			that provides a scale for the bubble sizes.
 *
 */
class ScaleLegendImplementation extends LegendBaseImplementation
{
	// Constants
	/**
	 * Name of the ParentVisibility property specified for a scale legend.
	 */
	public static final String ParentVisibilityPropertyName = "ParentVisibility";

	/**
	 * Name of the SeriesMarkerBrush property specified for a scale legend.
	 */
	public static final String SeriesMarkerBrushPropertyName = "SeriesMarkerBrush";

	// Members
	private ScaleLegendViewImplementation _scaleView;

	private double _minimumValue;

	private double _maximumValue;

	private ObservableCollection__1<Brush> _brushes;

	private IFastItemColumn__1<Double> _sizeValueColumn;

	private IFastItemColumn__1<Double> _brushValueColumn;

	private BrushScaleImplementation _brushScale;

	private BubbleSeriesImplementation _series;


	///<summary>
	///Creates the view for the scale legend.
	///</summary>
	@Override
	public LegendBaseView createView()
	{
		// The returned view holds this model; onViewCreated then stores it as the scale view.
		// Until that happens getScaleView returns null, and every delegating getter below throws.
		return new ScaleLegendViewImplementation(this);
	}

	///<summary>
	///Method is called as soon as the view has been created and may be overridden to re-assign the view to a model-specific type.
	///</summary>
	@Override
	public void onViewCreated(LegendBaseView view)
	{
		super.onViewCreated(view);
		// Any view other than ScaleLegendViewImplementation fails this cast with a
		// ClassCastException.
		setScaleView((ScaleLegendViewImplementation)view);
	}

	public static DependencyProperty parentVisibilityProperty = DependencyProperty.register(ParentVisibilityPropertyName, Visibility.class, ScaleLegendImplementation.class, new PropertyMetadata(Visibility.VISIBLE, new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			// Every value other than VISIBLE clears the legend. Switching back to VISIBLE redraws
			// it from the current columns.
			if ((Visibility)(e.getNewValue()) != Visibility.VISIBLE)
				((ScaleLegendImplementation)d).restoreOriginalState();
			else
				((ScaleLegendImplementation)d).renderLegend();
		}
	}));

	/**
	 * Every change of the bound marker brush redraws, including a change to null.
	 */
	public static DependencyProperty seriesMarkerBrushProperty = DependencyProperty.register(SeriesMarkerBrushPropertyName, Brush.class, ScaleLegendImplementation.class, new PropertyMetadata(new PropertyChangedCallback()
	{
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((ScaleLegendImplementation)d).renderLegend();
		}
	}));

//#region Constructors

	/**
	 * Initializes a new instance of the ScaleLegend class.
	 */
	public ScaleLegendImplementation()
	{
		setDefaultStyleKey(ScaleLegendImplementation.class);
	}

	/**
	 * Gets or sets the visibility of the parent.
	 */
	public Visibility setParentVisibility(Visibility value)
	{
		setValue(parentVisibilityProperty, value);
		return value;
	}
	public Visibility getParentVisibility()
	{
		return (Visibility)getValue(parentVisibilityProperty);
	}

	/**
	 * Gets or sets the marker brush of the series.
	 */
	public Brush setSeriesMarkerBrush(Brush value)
	{
		setValue(seriesMarkerBrushProperty, value);
		return value;
	}
	public Brush getSeriesMarkerBrush()
	{
		return (Brush)getValue(seriesMarkerBrushProperty);
	}

	/**
	 * Gets or sets the minimum value of the scale.
	 */
	public double setMinimumValue(double value)
	{
		_minimumValue = value;
		return value;
	}
	public double getMinimumValue()
	{
		return _minimumValue;
	}

	/**
	 * Gets or sets the maximum value of the scale.
	 */
	public double setMaximumValue(double value)
	{
		_maximumValue = value;
		return value;
	}
	public double getMaximumValue()
	{
		return _maximumValue;
	}

	/**
	 * Gets or sets the brushes collection.
	 */
	public ObservableCollection__1<Brush> setBrushes(ObservableCollection__1<Brush> value)
	{
		_brushes = value;
		return value;
	}
	public ObservableCollection__1<Brush> getBrushes()
	{
		return _brushes;
	}

	/**
	 * Gets or sets the value column for bubbles size.
	 */
	public IFastItemColumn__1<Double> setSizeValueColumn(IFastItemColumn__1<Double> value)
	{
		_sizeValueColumn = value;
		return value;
	}
	public IFastItemColumn__1<Double> getSizeValueColumn()
	{
		return _sizeValueColumn;
	}

	/**
	 * Gets or sets the value column for fill color.
	 */
	public IFastItemColumn__1<Double> setBrushValueColumn(IFastItemColumn__1<Double> value)
	{
		_brushValueColumn = value;
		return value;
	}
	public IFastItemColumn__1<Double> getBrushValueColumn()
	{
		return _brushValueColumn;
	}

	/**
	 * Gets or sets the brush scale.
	 */
	public BrushScaleImplementation setBrushScale(BrushScaleImplementation value)
	{
		_brushScale = value;
		return value;
	}
	public BrushScaleImplementation getBrushScale()
	{
		return _brushScale;
	}

	/**
	 * Gets or sets the bubble series for which the scale is displayed.
	 */
	public BubbleSeriesImplementation setSeries(BubbleSeriesImplementation value)
	{
		_series = value;
		 // Both bindings are rebuilt on each call and take their source from _series as it is at
		 // that moment. Passing null leaves them with a null source.
		 setBinding(ScaleLegendImplementation.parentVisibilityProperty, (new Object()
		{
			public Binding invoke()
			{
				Binding __ret = new Binding("Visibility");
				__ret.setSource(_series);
				return __ret;
			}
		}).invoke());
		setBinding(ScaleLegendImplementation.seriesMarkerBrushProperty, (new Object()
		{
			public Binding invoke()
			{
				Binding __ret = new Binding("MarkerBrush");
				__ret.setSource(_series);
				return __ret;
			}
		}).invoke());
		return value;
	}
	public BubbleSeriesImplementation getSeries()
	{
		return _series;
	}

//#region Event Handlers

	void _series_PropertyChanged(Object sender, PropertyChangedEventArgs e)
	{
		// A null name is mapped to "" before the switch, because switching on a null String throws
		// NullPointerException.
		String propertyName = e.getPropertyName();
        switch (propertyName == null ? "" : propertyName)
        {
            case "Visibility":
                 setParentVisibility(_series.getVisibility());
                break;
			case "ActualMarkerBrush":
                 setSeriesMarkerBrush(_series.getActualMarkerBrush());
                break;
			default:
				break;
        }
	}

//#endregion

	/**
	 * Restores the legend and the child views to their original state prior to the Render method being called.
	 *
	 */
	public void restoreOriginalState()
	{
		getScaleView().restoreOriginalState();
	}

	/**
	 * Gets the brush of the series fill scale for the item at the given index.
	 */
	private Brush getBrush(int index)
	{
		Brush brush = null;

		if (getSeries() != null)
		{
			// The order of checks sets precedence. A custom palette is used only when the series
			// has an items source. Without one, a value scale is tried next, then plain
			// getBrush(index). The result is null when the series or its fill scale is missing.
			CustomPaletteBrushScaleImplementation customPaletteBrushScale = (CustomPaletteBrushScaleImplementation)Caster.dynamicCast(getSeries().getFillScale(), CustomPaletteBrushScaleImplementation.class);
			ValueBrushScaleImplementation valueBrushScale = (ValueBrushScaleImplementation)Caster.dynamicCast(getSeries().getFillScale(), ValueBrushScaleImplementation.class);
			BrushScaleImplementation brushScale = getSeries().getFillScale();

			if (customPaletteBrushScale != null && getSeries().getFastItemsSource() != null)
			{
				brush = customPaletteBrushScale.getBrush(index, getSeries().getFastItemsSource().getCount());
			}
			else
			{
				if (valueBrushScale != null)
				{
					brush = valueBrushScale.getBrushByIndex(index, getBrushValueColumn());
				}
				else
				{
					if (brushScale != null)
					{
						brush = brushScale.getBrush(index);
					}
				}
			}
		}

		return brush;
	}

	/**
	 * Gets the color of the brush, or a transparent color if there is no brush.
	 */
	private Color getFirstColor(Brush brush)
	{
		// A null brush yields fully transparent black rather than null, so callers always receive
		// a colour.
		return brush == null ? getScaleView().getTransparentBrush() : ColorUtil.getColor(brush);
	}

	/**
	 * Initializes the LegendBase for the provided @Lorvotor.Controls.Charts.BubbleSeries.
	 *
	 */
	public void initializeLegend(SeriesImplementation series)
	{
		// If the series is not a bubble series or is not visible, nothing changes and the previous
		// state stays. Columns and scale are set before setSeries, because its bindings can fire
		// the property callbacks that call renderLegend.
		BubbleSeriesImplementation bubbleSeries = (BubbleSeriesImplementation)Caster.dynamicCast(series, BubbleSeriesImplementation.class);

		if (bubbleSeries != null && series.getVisibility() == Visibility.VISIBLE)
		{
			 setSizeValueColumn(bubbleSeries.getInternalRadiusColumn());
			 setBrushScale(bubbleSeries.getFillScale());
			 setBrushValueColumn(bubbleSeries.getFillColumn());
			 setSeries(bubbleSeries);

			setBrushes(new ObservableCollection__1<Brush>(new TypeInfo(Brush.class)));
			renderLegend();
		}
	}

	/**
	 * Renders the entire view, usually based on attached column(s).
	 *
	 */
	public void renderLegend()
	{
		// Nothing is drawn for an empty size column, or when the series now reports a different
		// legend. This keeps a replaced legend from drawing over the active one.
		if (getLegendScaleElement() != null && getSizeValueColumn() != null && getSizeValueColumn().getCount() != 0 && getSeries() != null && getSeries().getActualLegend() == this)
		{
			boolean useSeriesBrush = false;
			double scaledColorIndex;
			double colorOffset;
			Shape legendScaleShapeElement = (Shape)Caster.dynamicCast(getLegendScaleElement(), Shape.class);

			if (legendScaleShapeElement != null)
			{
				Object gradient = getScaleView().buildGradient();

				for (int i = 0; i < getSizeValueColumn().getCount(); i++)
				{
					// Readiness does not change inside the loop, so a scale that is not ready
					// breaks on the first item. setScaleFill then ignores the gradient and fills
					// with the series marker brush.
					if (getBrushScale() != null && getBrushScale().getIsReady())
					{
						scaledColorIndex = Double.NaN;

						if (getBrushValueColumn() != null)
						{
							// Return a value between 0 and 1 for scaling the brush color.
							scaledColorIndex = ((Double)getBrushValueColumn().getItem(i) - (Double)getBrushValueColumn().getMinimum()) / ((Double)getBrushValueColumn().getMaximum() - (Double)getBrushValueColumn().getMinimum());
						}

						// Return a value between 0 and 1 for the offset in the color gradient stop.
						colorOffset = ((Double)getSizeValueColumn().getItem(i) - (Double)getSizeValueColumn().getMinimum()) / ((Double)getSizeValueColumn().getMaximum() - (Double)getSizeValueColumn().getMinimum());

						// NaN comes from a missing fill column, a constant column or a NaN item.
						// In each case it falls back to the first colour position.
						if (Double.isNaN(scaledColorIndex))
							scaledColorIndex = 0;

						// A constant size column gives NaN here. The stop then reuses the fill
						// fraction as its offset.
						if (Double.isNaN(colorOffset))
							colorOffset = scaledColorIndex;

						Color defaultColor;
						// The guard above already ensures a series, so the transparent branch is
						// never reached here.
						if (getSeries() != null)
						{
							defaultColor = getFirstColor(getSeries().getActualMarkerBrush());
						}
						else
						{
							defaultColor = getScaleView().getTransparentBrush();
						}
						Brush brush = getBrush(i);
						Color color = brush != null ? getFirstColor(brush) : defaultColor;

						getScaleView().addGradientStop(gradient, color, colorOffset);
					}
					else
					{
						if (getSeries() != null)
						{
							useSeriesBrush = true;
						}
						break;
					}
				}

				getScaleView().setScaleFill(legendScaleShapeElement, useSeriesBrush, gradient);
			}

			if (getMinText() != null)
			{
				// The label is rounded to three decimals, so 12.34567 is shown as 12.346.
				getMinText().setText(NumberUtil.doubleToString(Math.round(((Double)getSizeValueColumn().getMinimum()).doubleValue() * 1000.0) / 1000.0));
			}

			if (getMaxText() != null)
			{
				getMaxText().setText(NumberUtil.doubleToString(Math.round(((Double)getSizeValueColumn().getMaximum()).doubleValue() * 1000.0) / 1000.0));
			}
		}
	}

	/**
	 * Gets the TextBlock that shows the maximum value.
	 */
	public TextBlock getMaxText()
	{
		return getScaleView().getMaxText();
	}

	/**
	 * Gets the view that is used to display the scale.
	 */
	public ScaleLegendViewImplementation setScaleView(ScaleLegendViewImplementation value)
	{
		_scaleView = value;
		return value;
	}
	public ScaleLegendViewImplementation getScaleView()
	{
		return _scaleView;
	}

	/**
	 * Gets the actual scale element.
	 */
	public UIElement getLegendScaleElement()
	{
		return getScaleView().getLegendScaleElement();
	}

	/**
	 * Gets the TextBlock that shows the minimum value.
	 */
	public TextBlock getMinText()
	{
		return getScaleView().getMinText();
	}
}
