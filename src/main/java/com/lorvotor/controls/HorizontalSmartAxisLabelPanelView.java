/*
 * Measures, arranges and renders the text blocks of a horizontal axis label panel whose model
 * chooses the font size, angle, wrapping and stagger levels. It holds the model a second time with
 * its smart-panel type, so model-specific members are reachable without casts. The arrangement
 * helpers place each text block in one of three ways: at plain bounds, wrapped into a
 * category-wide box, or rotated about an anchor on the axis. The measuring helpers take widths
 * from the context or FontUtil and heights from the model's font-height lookup.
 */
package com.lorvotor.controls;

class HorizontalSmartAxisLabelPanelView extends HorizontalAxisLabelPanelBaseView
{
	/**
	 * Same object passed to the base constructor, kept with its smart-panel type.
	 */
	private HorizontalSmartAxisLabelPanel _horizontalSmartAxisModel;
	protected HorizontalSmartAxisLabelPanel setHorizontalSmartAxisModel(HorizontalSmartAxisLabelPanel value)
	{
		this._horizontalSmartAxisModel = value;
		return value;
	}
	protected HorizontalSmartAxisLabelPanel getHorizontalSmartAxisModel()
	{
		return this._horizontalSmartAxisModel;
	}


	public HorizontalSmartAxisLabelPanelView(HorizontalSmartAxisLabelPanel model)
	{
		super(model);

		this.setHorizontalSmartAxisModel(model);

	}

	public void ensureSmartAxisContextFont()
	{
		// Keeps the model's font face but swaps in the size the model actually settled on.
		FontInfo fontInfo = FontUtil.getFontWithNewFontSize(getHorizontalSmartAxisModel().getFont(), getHorizontalSmartAxisModel().getActualFontSize());
		getContext().setFontInfo(fontInfo);
	}

	@Override
	public void measure()
	{
		// Infinite size lets labels report their unconstrained size.
		getModel().measureLabels(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
	}
	@Override
	public void arrange()
	{
		// An empty viewport skips arranging entirely, leaving text blocks where the last arrange
		// put them.
		if (!getModel().getLabelViewport().getIsEmpty())
		{
			getModel().arrangeLabels(new Size(getModel().getLabelViewport()._width, getModel().getLabelViewport()._height));
		}
	}
	@Override
	public void render()
	{
		if (getHorizontalSmartAxisModel().shouldRender())
		{
			super.render();
		}
	}

	@Override
	protected void renderTextBlock(TextBlock tb)
	{
		// The save/restore pair scopes the font change to this one block, so later drawing sees
		// the previous context font.
		getContext().save();
		ensureSmartAxisContextFont();

		// Wrapped labels draw inside the block's own canvas rectangle so text breaks at its width;
		// other modes draw the block as is.
		if (getHorizontalSmartAxisModel().getDisplayType() == SmartAxisLabelDisplayType.WRAP)
		{
			getContext().renderTextBlockInRect(tb, new Rect(tb.getCanvasLeft(), tb.getCanvasTop(), tb.getWidth(), tb.getHeight()));
		}
		else
		{
			getContext().renderTextBlock(tb);
		}
		getContext().restore();
	}
	public double measureStringWidth(String label)
	{
		return getContext().measureTextWidth(label);
	}
	public Rect getSeriesViewerViewContainer()
	{
		final SeriesViewerView view = getModel().getAxis().getChart().getView();
		return new Rect(0, 0, view.getSeriesViewerViewContainerWidth(), view.getSeriesViewerViewContainerHeight());
	}
	public String getLabel(Object label)
	{
		Object axisLabel;
		// Strings pass through unchanged; anything else goes to the axis formatter, and if that
		// gives no string, toString is the fallback.
		if (Caster.dynamicCast(label, String.class) != null)
		{
			axisLabel = (String)label;
		}
		else
		{
			axisLabel = getModel().getAxis().getLabel(label);
			if (Caster.dynamicCast(axisLabel, String.class) != null)
			{
				axisLabel = (String)axisLabel;
			}
			else
			{
				axisLabel = label.toString();
			}
		}
		return (String)axisLabel;
	}

	public void arrangeTextblockWithoutRotation(TextBlock textBlock, int index, Rect arrangeBounds, boolean useWrapping)
	{
		// NaN width and height let the block size to its content; fixed sizes force text to wrap
		// within the bounds.
		if (!useWrapping)
		{
			textBlock.setWidth(Double.NaN);
			textBlock.setHeight(Double.NaN);
		}
		else
		{
			textBlock.setWidth(arrangeBounds._width);
			textBlock.setHeight(arrangeBounds._height);
		}
		// Clearing the transform drops any rotation left from an earlier rotated arrangement.
		textBlock.setRenderTransform(null);
		textBlock.setCanvasLeft(arrangeBounds._x);
		textBlock.setCanvasTop(arrangeBounds._y);
		textBlock.setVisibility(Visibility.VISIBLE);
	}

	public void arrangeTextblockWithRotation(TextBlock textBlock, int index, double angle, double anchor, FontInfo font, double fontHeight)
	{
		textBlock.setWidth(Double.NaN);
		textBlock.setHeight(Double.NaN);
		setRotationTransform(textBlock, angle, index, anchor, font, fontHeight);
	}
	private void setRotationTransform(TextBlock textBlock, double angle, int index, double anchorX, FontInfo font, double fontHeight)
	{
		// The anchor's Y is the model's top margin; the viewport top is added below to get canvas
		// space.
		Point anchor = new Point(anchorX, getHorizontalSmartAxisModel().resolveTopMargin());


		double translateY = getHorizontalSmartAxisModel().getLabelViewport()._top + anchor.getY();
		TransformGroup transform = new TransformGroup();
		TranslateTransform translate = new TranslateTransform();
		RotateTransform rotate = new RotateTransform();
		double simplifiedAngle = angle;
		double offset = 0;
		double labelWidth = getHorizontalSmartAxisModel().calculateWidthForLabel(textBlock.getText(), font.getFontSize());
		// For a horizontal angle, half the label width is subtracted so the label centers on its
		// anchor.
		if (getHorizontalSmartAxisModel().isHorizontal(simplifiedAngle))
		{
			offset = labelWidth / 2;
		}


		// Labels pointing leftwards are turned by a further 180 degrees so the text stays upright.
		if (simplifiedAngle > 90 && simplifiedAngle < 270)
		{
			// The constant converts degrees to radians. For a non-leftward angle such as 45 with
			// anchor 100, offset 0 and font height 20, the else branch gives 100 - 10 * sin(45°) ≈
			// 92.93.
			translate.setX((anchor.getX() + offset - labelWidth + (fontHeight / 2) * Math.cos(0.017453292519943295 * simplifiedAngle)));
			rotate.setAngle(180 + simplifiedAngle);
		}
		else
		{
			translate.setX((anchor.getX() - offset - (fontHeight / 2) * Math.sin(0.017453292519943295 * simplifiedAngle)));
			rotate.setAngle(simplifiedAngle);
		}
		translate.setY(translateY);
		rotate.setCenterX(anchor.getX());
		// Rotation pivots at the anchor X and halfway down the text's first line.
		rotate.setCenterY((fontHeight / 2) + translateY);
		// Only the rotation goes into the group; the translation is applied through canvas
		// left/top instead.
		transform.getChildren().add(rotate);



		textBlock.setRenderTransform(transform);
		textBlock.setCanvasLeft(translate.getX());
		textBlock.setCanvasTop(translate.getY());
	}
	public void arrangeTextBlocksForWrapping(List__1<Rect> labelBounds, Size labelSize, double availableCategoryWidth)
	{
		int counter = 0;
		for (IEnumerator__1<Object> en = getModel().getAllTextBlocks().getEnumerator(); en.moveNext();)
		{
			TextBlock textBlock = (TextBlock)en.getCurrent();
			// Centers a category-wide box on the label position, e.g. position 150 with width 60
			// gives x 120.
			double x = getHorizontalSmartAxisModel().getLabelPosition(counter) - availableCategoryWidth / 2;
			// labelBounds is indexed by the same counter, so it needs an entry for every text
			// block.
			double y = labelBounds.inner[counter]._y;
			double arrangeWidth = availableCategoryWidth;
			double arrangeHeight = labelSize.getHeight();
			Rect arrangeBounds = new Rect(x, y, arrangeWidth, arrangeHeight);
			arrangeTextblockWithoutRotation(textBlock, counter, arrangeBounds, true);
			counter++;
		}
	}
	public void arrangeTextblocskWithoutRotation(List__1<Rect> labelBounds, double fontHeight)
	{
		int counter = 0;
		for (IEnumerator__1<Object> en = getHorizontalSmartAxisModel().getAllTextBlocks().getEnumerator(); en.moveNext();)
		{
			TextBlock textBlock = (TextBlock)en.getCurrent();
			double x = labelBounds.inner[counter]._x;
			// Staggered rows: with 3 levels and font height 12, block 4 lands one row down (4 % 3
			// = 1, +12).
			double y = labelBounds.inner[counter]._y + getHorizontalSmartAxisModel().getLabelViewport()._top + (counter % getHorizontalSmartAxisModel().getActualNumberOfStaggerLevels()) * fontHeight;
			// Infinite bounds are ignored for size, because wrapping is off and the size becomes
			// NaN; only x and y matter.
			double arrangeWidth = Double.POSITIVE_INFINITY;
			double arrangeHeight = Double.POSITIVE_INFINITY;
			Rect arrangeBounds = new Rect(x, y, arrangeWidth, arrangeHeight);
			arrangeTextblockWithoutRotation(textBlock, counter, arrangeBounds, false);
			counter++;
		}
	}
	public void arrangeTextblocksWithRotation(FontInfo font, double fontHeight, double availableHeight)
	{
		// Zero available height collapses every label instead of arranging them.
		if (availableHeight == 0)
		{
			hideAllLabels();
		}
		else
		{
			int counter = 0;
			for (IEnumerator__1<Object> en = getHorizontalSmartAxisModel().getAllTextBlocks().getEnumerator(); en.moveNext();)
			{
				TextBlock textBlock = (TextBlock)en.getCurrent();
				if (availableHeight == 0)
				{
					textBlock.setVisibility(Visibility.COLLAPSED);
				}
				else
				{
					textBlock.setVisibility(Visibility.VISIBLE);
				}
				// Every block gets the model's actual angle, with its own label position as the
				// anchor X.
				arrangeTextblockWithRotation(textBlock, counter, getHorizontalSmartAxisModel().getActualAngle(), getHorizontalSmartAxisModel().getLabelPosition(counter), font, fontHeight);
				counter++;
			}
		}
	}
	public void hideAllLabels()
	{
		// Iterates the panel's label elements rather than the model's text blocks.
		for (IEnumerator__1<Object> en = getLabels().getEnumerator(); en.moveNext();)
		{
			FrameworkElement label = (FrameworkElement)en.getCurrent();
			label.setVisibility(Visibility.COLLAPSED);
		}
	}

	public List__1<String> splitString(String label, char[] delimiters)
	{
		String[] strings = FontUtil.splitString(label, delimiters);
		List__1<String> list = new List__1<String>(new TypeInfo(String.class), strings);
		return list;
	}

	public Size getEmptySize()
	{
		return new Size(0, 0);
	}

	public double measureStringWidth(String text, FontInfo fontInfo)
	{
		return FontUtil.measureStringWidth(text, fontInfo);
	}

	public double measureStringHeight(String text, FontInfo fontInfo)
	{
		// Ignores the text; height comes from the model's lookup by font size truncated to int,
		// e.g. 12.7 uses 12.
		return getHorizontalSmartAxisModel().fetchFontHeightForFontSize((int)fontInfo.getFontSize());
	}

	public double measureStringHeight(String text, double fontSize)
	{
		return getHorizontalSmartAxisModel().fetchFontHeightForFontSize((int)fontSize);
	}

	public Rect measureString(String text, FontInfo fontInfo)
	{
		double width = FontUtil.measureStringWidth(text, fontInfo);
		// Width uses the full font, while height uses the same truncated-size lookup as
		// measureStringHeight.
		double height = getHorizontalSmartAxisModel().fetchFontHeightForFontSize((int)fontInfo.getFontSize());
		return new Rect(0, 0, width, height);
	}
}
