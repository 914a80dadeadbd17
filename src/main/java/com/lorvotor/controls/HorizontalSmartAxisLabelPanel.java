/*
 * Lays out the labels of a horizontal category axis, choosing between wrapped text, staggered rows
 * and rotated text and picking a font size so that labels fit the panel height without
 * overlapping. getDesiredExtent first computes the panel height through calculatePanelSize and,
 * once the grid and viewport widths agree and labels are visible, locks the panel; arrangeLabels
 * does its layout only while locked, and unlock re-enables wrapping for the next height
 * calculation. measureLabels sizes the panel to the zoomed and scrolled plot, arrangeLabels fills
 * _labelMap (one rectangle list per stagger level) and _labelBounds, and the view positions its
 * text blocks from them. Settings such as font, angle and stagger limits are read from the axis's
 * smart-axis properties and every chosen actual value is written back there. windowRectChanged and
 * labelViewportSizeChanged raise flags and recompute the category width so the next arrange pass
 * redoes the interval check.
 */
package com.lorvotor.controls;

class HorizontalSmartAxisLabelPanel extends HorizontalAxisLabelPanelBase
{
    @Override
    public double getExtent()
    {
        // Like the other smart-axis accessors and Actual setters below, this goes straight to the
        // axis, so the panel holds no copy and a change on the axis is seen on the next call.
        return getAxis().getSmartAxisExtent();
    }

    public double setActualExtent(double value)
    {
        // Stores the chosen height on the axis and returns the argument itself, not a re-read of
        // the stored value.
        getAxis().setActualSmartAxisExtent(value);
        return value;
    }

    public double getActualExtent()
    {
        return getAxis().getActualSmartAxisExtent();
    }

    public double getMinimumExtent()
    {
        return getAxis().getSmartAxisMinimumExtent();
    }

    public double getMaximumExtent()
    {
        return getAxis().getSmartAxisMaximumExtent();
    }

    public AxisExtentType getExtentType()
    {
        return getAxis().getSmartAxisExtentType();
    }

    public double getAngle()
    {
        return getAxis().getSmartAxisAngle();
    }

    /**
     * Private, so the actual angle is set only by resolveUserAngle and arrangeLabels in this
     * class.
     */
    private double setActualAngle(double value)
    {
        getAxis().setActualSmartAxisAngle(value);
        return value;
    }

    public double getActualAngle()
    {
        return getAxis().getActualSmartAxisAngle();
    }

    public double getMinimumAngle()
    {
        return getAxis().getSmartAxisMinimumAngle();
    }

    public double getMaximumAngle()
    {
        return getAxis().getSmartAxisMaximumAngle();
    }

    public FontInfo getFont()
    {
        return getAxis().getSmartAxisFont();
    }

    public double getFontSize()
    {
        return getAxis().getSmartAxisFontSize();
    }

    private double setActualFontSize(double value)
    {
        getAxis().setActualSmartAxisFontSize(value);
        return value;
    }

    public double getActualFontSize()
    {
        return getAxis().getActualSmartAxisFontSize();
    }

    public double getMinimumFontSize()
    {
        return getAxis().getSmartAxisMinimumFontSize();
    }

    public double getMaximumFontSize()
    {
        return getAxis().getSmartAxisMaximumFontSize();
    }

    public int getNumberOfStaggerLevels()
    {
        return getAxis().getSmartAxisNumberOfStaggerLevels();
    }

    public int getMinimumStaggerLevels()
    {
        return getAxis().getSmartAxisMinimumStaggerLevels();
    }

    public int getMaximumStaggerLevels()
    {
        return getAxis().getSmartAxisMaximumStaggerLevels();
    }

    private int setActualNumberOfStaggerLevels(int value)
    {
        getAxis().setActualSmartAxisNumberOfStaggerLevels(value);
        return value;
    }

    public int getActualNumberOfStaggerLevels()
    {
        return getAxis().getActualSmartAxisNumberOfStaggerLevels();
    }

    public VerticalAlignment getVerticalAlignment()
    {
        return getAxis().getSmartAxisVerticalAlignment();
    }

    public double getTopMargin()
    {
        return getAxis().getSmartAxisTopMargin();
    }

    public double getProximityMargin()
    {
        return getAxis().getSmartAxisProximityMargin();
    }

    /**
     * Pixel width of one category from calculateCategoryWidth; floored at 0 there, and 0 until the
     * first calculation.
     */
    private double _categoryWidth = 0.0;

    public double getCategoryWidth()
    {
        return _categoryWidth;
    }

    /**
     * Widest whole label of _allLabels measured at size 16, refreshed by getVisibleLabels and
     * calculatePanelSize; null until first set.
     */
    private String _longestLabel;

    public String setLongestLabel(String value)
    {
        _longestLabel = value;
        return value;
    }

    public String getLongestLabel()
    {
        return _longestLabel;
    }

    /**
     * Widest single word (text between wrap characters) of any label at size 16; wrapping is only
     * possible when this word fits one category width.
     */
    private String _longestNonBreakingLabel;

    public String setLongestNonBreakingLabel(String value)
    {
        _longestNonBreakingLabel = value;
        return value;
    }

    public String getLongestNonBreakingLabel()
    {
        return _longestNonBreakingLabel;
    }

    /**
     * Characters at which a label may break when wrapped: a space and the NUL character.
     * splitString and hasBreakingChars both use this array.
     */
    private char[] _wrapChars = new char[] { ' ', '\000' };

    /**
     * Last layout mode picked by arrangeLabels (WRAP, STAGGER or ROTATE); null before the first
     * arrange pass and not reset when labels are hidden.
     */
    private SmartAxisLabelDisplayType _displayType;

    private SmartAxisLabelDisplayType setDisplayType(SmartAxisLabelDisplayType value)
    {
        _displayType = value;
        return value;
    }

    public SmartAxisLabelDisplayType getDisplayType()
    {
        return _displayType;
    }
    
    /**
     * Grid area used to size categories: set in getDesiredExtent with its left edge moved past the
     * matching axis's label panel, or replaced by the axis viewport or the new label viewport on
     * size changes.
     */
    private Rect _gridAreaRect;

    /**
     * Full scrollable panel rectangle in pixels; its right edge bounds the last unrotated label
     * and its left, top and width form the collision container. Rebuilt by measureLabels and
     * getDesiredExtent.
     */
    private Rect _actualPanelBounds;

    /**
     * First axis that findMatchingAxes returns for this axis; its label panel extent gives the
     * left edge of the grid area and the first label's overflow check. While null,
     * getBestMinimumInterval reports -1.
     */
    private AxisImplementation _matchingAxis = null;

    /**
     * Label step chosen by getBestMinimumInterval; -1 means labels cannot fit and are hidden. It
     * multiplies the category width in getAvailableCategoryWidth.
     */
    private int _minAxisInterval;

    /**
     * Starts true, so the first arrange pass recomputes the interval; makeDirty sets it again.
     */
    private boolean _shouldResize = true;

    public boolean setShouldResize(boolean value)
    {
        // The new value is ORed in, so passing false leaves an already set flag set; the argument,
        // not the stored flag, is returned.
        _shouldResize = _shouldResize || value;
        return value;
    }

    public boolean getShouldResize()
    {
        return _shouldResize;
    }

    /**
     * Label text for every interval-th item of the whole source (or every data context item on
     * continuous date-time axes), used to find the longest and tallest labels across the full
     * range rather than just the visible window.
     */
    private List__1<String> _allLabels = new List__1<String>(new TypeInfo(String.class));

    /**
     * Label rectangles in label order, as handed to the view for stagger and wrap layouts.
     */
    private List__1<Rect> _labelBounds = new List__1<Rect>(new TypeInfo(Rect.class));

    /**
     * Text of each label data context item, parallel to the label positions; its count drives
     * every layout loop.
     */
    private List__1<String> _visibleLabels = new List__1<String>(new TypeInfo(String.class));

    /**
     * One list of rectangles per stagger level; wrapped and rotated layouts use a single level.
     */
    private List__1<List__1<Rect>> _labelMap = new List__1<List__1<Rect>>(new TypeInfo(List__1.class, new TypeInfo[0]));

    /**
     * While true, getDesiredExtent skips recalculating and returns the stored extent,
     * measureLabels stops invalidating chart panels, and arrangeLabels does its layout;
     * arrangeLabels does nothing while false.
     */
    private boolean _locked = false;
    /**
     * Set by labelViewportSizeChanged and cleared when arrangeLabels recomputes the interval.
     */
    private boolean _labelViewportSizeChanged = false;
    
    // Set when the window width changes; cleared once the labels have been rearranged.
    private boolean _labelWindowRectChanged = false;

    /**
     * Label size picked by the last successful getBestFontSizeForWrapping call: category width by
     * tallest wrapped label height.
     */
    private Size _currentBestFontLabelSize;

    /**
     * Panel height limit from the last calculatePanelSize; -1 before that, which makes
     * shouldUseWrapping answer false.
     */
    private double _maxPanelHeight = -1;

    /**
     * Permits wrapping; shouldUseWrapping clears it when its check fails and it stays cleared
     * until resetFlags or a window or viewport size change sets it again.
     */
    private boolean _wrapTextFlag = true;

    /**
     * True when the last window change moved its x without changing its width; arrangeLabels then
     * reuses the previous stagger levels and font size instead of searching again.
     */
    private boolean _isPanning = false;

    /**
     * Per integer font size: the tallest wrapped label, its height and the plain font height;
     * filled by getTallestLabel and read by the wrapping logic.
     */
    private Dictionary__2<Integer, FontMappingInfo> _fontInfoMap = new Dictionary__2<Integer, FontMappingInfo>(new TypeInfo(Integer.class), new TypeInfo(FontMappingInfo.class));

    public HorizontalSmartAxisLabelPanel()
    {
    }

    public void lock()
    {
        _locked = true;
    }

    public void unlock()
    {
        // Wrapping is re-enabled before unlocking so the next getDesiredExtent may try it again
        // even if an earlier check ruled it out.
        resetFlags();
        _locked = false;
    }

    @Override
    public AxisLabelPanelBaseView createView()
    {
        return new HorizontalSmartAxisLabelPanelView(this);
    }

    @Override
    public void onViewCreated(AxisLabelPanelBaseView view)
    {
        super.onViewCreated(view);
        // Keeps the typed view; until this runs getHorizontalView returns null, and methods that
        // measure or split text through it would dereference null.
        setHorizontalView((HorizontalSmartAxisLabelPanelView)view);
    }

    private HorizontalSmartAxisLabelPanelView _horizontalView;

    public HorizontalSmartAxisLabelPanelView setHorizontalView(HorizontalSmartAxisLabelPanelView value)
    {
        _horizontalView = value;
        return value;
    }

    @Override
    public HorizontalSmartAxisLabelPanelView getHorizontalView()
    {
        return _horizontalView;
    }

    public Dictionary__2<Integer, FontMappingInfo> setFontInfoMap(Dictionary__2<Integer, FontMappingInfo> value)
    {
        _fontInfoMap = value;
        return value;
    }

    public Dictionary__2<Integer, FontMappingInfo> getFontInfoMap()
    {
        return _fontInfoMap;
    }
    

    public boolean isHorizontal(double angle)
    {
        // True for multiples of 180 degrees: 0, 180 and -180 are horizontal, 90 and 45 are not. A
        // NaN angle gives false.
        return angle % 180 == 0;
    }

    public boolean isPositive(double value)
    {
        // NaN and infinities are rejected first; 0 counts as not positive, so 0.001 passes and 0
        // fails.
        return isNumber(value) && !(value <= 0);
    }

    /**
     * Returns whether the specified parameter is a number greater than or equal to 0
     */
    public boolean isNotNegative(double value)
    {
        return isNumber(value) && !(value < 0);
    }

    /**
     * Returns whether the specified parameter is a number
     */
    public boolean isNumber(double value)
    {
        return !(Double.isNaN(value)) && !(Double.isInfinite(value));
    }

    public double resolveTopMargin()
    {
        // Offset from the top of the panel to the first label row. Example: for OUTSIDE_BOTTOM
        // with tick length 5 and top margin 3 the result is 8; for OUTSIDE_TOP it is title height
        // plus 3; any other location gives 0.
        double top = 0;

        if (getActualLabelLocation() == AxisLabelsLocation.OUTSIDE_TOP || getActualLabelLocation() == AxisLabelsLocation.INSIDE_TOP)
        {
            top += getTitleHeightBounds() + getTopMargin();
        }

        if (getActualLabelLocation() == AxisLabelsLocation.OUTSIDE_BOTTOM || getActualLabelLocation() == AxisLabelsLocation.INSIDE_BOTTOM)
        {
            top += getAxis().getActualTickLength() + getTopMargin();
        }

        return top;
    }

    public void resolveUserAngle()
    {
        // Bounds fall back to 0 and 180 when the axis gives a non-number, so a NaN minimum means
        // no lower limit beyond 0.
        double minAngle = 0;
        if (isNumber(getMinimumAngle()))
        {
            minAngle = getMinimumAngle();
        }

        double maxAngle = 180;
        if (isNumber(getMaximumAngle()))
        {
            maxAngle = getMaximumAngle();
        }

        // Only an explicit angle is clamped and stored; with no user angle the actual angle is
        // left as it was.
        if (isUserAngle())
        {
            double angle = getSmartAxisSimplifiedAngle(getAngle());

            if (angle < minAngle)
            {
                angle = minAngle;
            }

            if (angle > maxAngle)
            {
                angle = maxAngle;
            }

            // The clamp works on the raw bounds, so the result is simplified again; a bound above
            // 180 is folded back by the modulo in getSmartAxisSimplifiedAngle.
            setActualAngle(getSmartAxisSimplifiedAngle(angle));
        }
    }

    private void resetFlags()
    {
        // Only the wrap flag is reset; the change flags and _shouldResize are left for
        // arrangeLabels.
        _wrapTextFlag = true;
    }

    @Override
    public double getDesiredExtent(Rect gridAreaRect)
    {
        // While locked the previous extent is returned as is; unlock is needed for a new height to
        // be computed.
        if (!_locked)
        {
            // Needs an axis, at least one label position and a data context; otherwise the stored
            // extent is returned unchanged.
            if (getAxis() != null && getLabelPositions() != null && getLabelPositions().getCount() > 0 && getLabelDataContext() != null)
            {
                List__1<AxisImplementation> matchingAxes = getAxis().getChart().findMatchingAxes(getAxis());
                if (matchingAxes != null && matchingAxes.getCount() > 0)
                {
                    // Only the first matching axis is used; its label panel sets where the grid
                    // area begins.
                    _matchingAxis = matchingAxes.inner[0];

                    // The height is only computed once the matching axis's label panel has its
                    // size or its labels are collapsed, because its extent is read as the left
                    // offset below.
                    if (_matchingAxis.getLabelPanel().getWidthAndHeightAreSet() || _matchingAxis.getLabelSettings().getVisibility() == Visibility.COLLAPSED)
                    {
                        // Example: a matching panel extent of 40 and grid left of 10 give left 50;
                        // a grid width of 600 then leaves width 550.
                        double left = _matchingAxis.getLabelPanel().getExtent() + gridAreaRect._left;
                        double top = getLabelViewport()._top;
                        double width = gridAreaRect._width - left;
                        // Height is unbounded, so the maximum panel height comes only from the
                        // maximum extent setting in calculatePanelSize.
                        double height = Double.MAX_VALUE;

                        _gridAreaRect = new Rect(left, gridAreaRect._top, width, gridAreaRect._height);
                        getAxis().doRenderAxis(false);
                        // _actualPanelBounds takes the actual extent as stored before
                        // calculatePanelSize below writes a new one.
                        _actualPanelBounds = new Rect(left, top, width, getActualExtent());

                        calculatePanelSize(new Size(width, height));

                        // The panel locks only when the computed width matches both the label
                        // viewport and the axis viewport and some labels are visible; otherwise
                        // the next call recomputes.
                        if (width == getLabelViewport()._width && width == getAxis().getViewportRect()._width)
                        {
                            if (_visibleLabels.getCount() > 0)
                            {
                                lock();
                            }
                        }

                        // A rearrange is requested whenever the height was computed, whether or
                        // not the panel locked.
                        getAxis().getView().labelNeedRearrange();
                    }
                }

            }
        }

        // Both paths return the actual extent stored on the axis.
        return getActualExtent();
    }

    public double getLabelPosition(int index)
    {
        // Out-of-range indices give 0 rather than failing, so a label list longer than the
        // position list reads 0 for its extra labels.
        return getLabelPositions().getCount() > index ? ((LabelPosition[])getLabelPositions().inner)[index].getValue() : 0.0;
    }

    public void createFontInfoMap()
    {
        // Rebuilds the font map from scratch: one entry for each integer size from 4 up to the
        // maximum font size, measured against the current available category width.
        getFontInfoMap().clear();

        FontInfo fontInfo = getFont().copyFontInfo();
        double availableCategoryWidth = getAvailableCategoryWidth();
        int currentFontSize;
        // With a maximum of 16 this makes 13 entries, sizes 4 through 16; a NaN maximum makes the
        // loop run zero times.
        for (currentFontSize = 4; currentFontSize <= getMaximumFontSize(); currentFontSize++)
        {
            FontInfo tempFontInfo = FontUtil.getFontWithNewFontSize(fontInfo, currentFontSize);

            getTallestLabel(availableCategoryWidth, tempFontInfo);
        }
    }

    public double fetchFontHeightForFontSize(int fontSize)
    {
        double fontHeight;

        // Sizes already in the font map reuse their stored height; others are measured and not
        // cached.
        if (getFontInfoMap().containsKey(fontSize))
        {
            FontMappingInfo info = (FontMappingInfo)getFontInfoMap().getItem(fontSize);
            fontHeight = info.getFontHeight();
        }
        else
        {
            FontInfo tempFontInfo = FontUtil.getFontWithNewFontSize(getFont(), fontSize);
            fontHeight = FontUtil.getCurrentFontHeight(tempFontInfo);
        }

        return fontHeight;
    }

    private double getLongestNonBreakingLabelWidth(String label, double fontSize)
    {
        // Splits the label at the wrap characters and returns the width of its widest piece at the
        // given size; with no pieces the result is 0.
        double labelWidth = 0;
        FontInfo font = FontUtil.getFontWithNewFontSize(getFont(), fontSize);
        List__1<String> substrings = getHorizontalView().splitString(label, _wrapChars);
        for (IEnumerator__1<String> en = substrings.getEnumerator(); en.moveNext();)
        {
            String substring = en.getCurrent();
            double currentWidth = FontUtil.measureStringWidth(substring, font);
            if (currentWidth > labelWidth)
            {
                labelWidth = currentWidth;
            }
        }
        return labelWidth;
    }

    private String resolveLongestNonBreakingLabel()
    {
        // Measures every word at a fixed size of 16 so the choice of widest word does not depend
        // on the current font size; ties keep the first found, and with no labels the initial
        // label is returned.
        String label = "";
        double labelWidth = 0.0;
        FontInfo font = FontUtil.getFontWithNewFontSize(getFont(), 16.0);
        for (IEnumerator__1<String> en = _allLabels.getEnumerator(); en.moveNext();)
        {
            String currentLabel = en.getCurrent();
            List__1<String> substrings = getHorizontalView().splitString(currentLabel, _wrapChars);
            for (IEnumerator__1<String> en1 = substrings.getEnumerator(); en1.moveNext();)
            {
                String substring = en1.getCurrent();
                double currentWidth = FontUtil.measureStringWidth(substring, font);
                if (currentWidth > labelWidth)
                {
                    label = substring;
                    labelWidth = currentWidth;
                }
            }
        }
        return label;
    }

    private String resolveLongestLabel()
    {
        // Same search as above but over whole labels, so a long multi-word label can win here
        // while a single long word wins there.
        String label = "";
        double labelWidth = 0.0;
        FontInfo font = FontUtil.getFontWithNewFontSize(getFont(), 16.0);
        for (IEnumerator__1<String> en = _allLabels.getEnumerator(); en.moveNext();)
        {
            String currentLabel = en.getCurrent();
            double currentWidth = FontUtil.measureStringWidth(currentLabel, font);
            if (currentWidth > labelWidth)
            {
                label = currentLabel;
                labelWidth = currentWidth;
            }
        }
        return label;
    }

    private String getTallestLabel(double width, FontInfo fontInfo)
    {
        // Finds the label that is tallest when wrapped to the given width at this font, then
        // records label and height in the font map under the font's integer size.
        String label = "";
        double labelHeight = 0.0;
        for (IEnumerator__1<String> en = _allLabels.getEnumerator(); en.moveNext();)
        {
            String currentLabel = en.getCurrent();
            double currentHeight = FontUtil.measureMultilineStringHeight(currentLabel, fontInfo, width);
            if (currentHeight > labelHeight)
            {
                label = currentLabel;
                labelHeight = currentHeight;
            }
        }
        // The size is truncated, so 10.7 is stored under 10 and shares its entry with 10.0.
        int fontSize = (int)fontInfo.getFontSize();

        // An existing entry keeps its font height and only has its tallest-label data replaced; a
        // new entry also gets the font height.
        if (getFontInfoMap().containsKey(fontSize))
        {
            ((FontMappingInfo)getFontInfoMap().getItem(fontSize)).setTallestLabel(label);
            ((FontMappingInfo)getFontInfoMap().getItem(fontSize)).setTallestLabelHeight(labelHeight);
        }
        else
        {
            FontMappingInfo info = new FontMappingInfo();
            info.setTallestLabelHeight(labelHeight);
            info.setTallestLabel(label);
            info.setFontHeight(fetchFontHeightForFontSize(fontSize));
            getFontInfoMap().add(Integer.valueOf(fontSize), info);
        }

        return label;
    }

    private boolean hasBreakingChars(String text)
    {
        // Returns true as soon as any character of the text equals any wrap character, e.g. any
        // label containing a space.
        for (int i = 0; i < _wrapChars.length; i++)
        {
            for (int j = 0; j < text.length(); j++)
            {
                if (FontUtil.charsEqual(text, j, _wrapChars, i))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void recreateAllLabels()
    {
        // Rebuilds _allLabels; the two branches differ in their source: the label data context for
        // continuous date-time axes, the full items source otherwise.
        _allLabels.clear();

        String label;

        // getIsDateTime is checked first so the cast to CategoryDateTimeXAxisImplementation is
        // attempted only on date-time axes.
        if (getAxis().getIsDateTime() && (((CategoryDateTimeXAxisImplementation)getAxis()).getDisplayType() == TimeAxisDisplayType.CONTINUOUS))
        {
            for (int currentLabelIndex = 0; currentLabelIndex < getLabelDataContext().getCount(); currentLabelIndex++)
            {
                label = getHorizontalView().getLabel(getLabelDataContext().inner[currentLabelIndex]);

                _allLabels.add(label);
            }
        }
        else
        {
            double axisInterval = getAxis().getAxisInterval();
            // A NaN interval, or one below 1, falls back to 1. The value is then truncated, so 3.7
            // steps by 3.
            if (Double.isNaN(axisInterval) || axisInterval < 1)
            {
                axisInterval = 1;
            }

            int interval = (int)axisInterval;
            IFastItemsSource fastItemsSource = ((CategoryAxisBaseImplementation)getAxis()).getFastItemsSource();

            // Example: 10 items with interval 3 take the labels of items 0, 3, 6 and 9.
            for (int i = 0; i < fastItemsSource.getCount(); i += interval)
            {
                label = getHorizontalView().getLabel(fastItemsSource.getItem(i));
                _allLabels.add(label);
            }
        }
    }

    private List__1<String> getVisibleLabels()
    {
        // Rebuilds both label lists and the longest labels only when the text or count differs
        // from the data context; otherwise the cached list is returned.
        if (labelsChanged() || (getLabelDataContext().getCount() != 0 && getLabelDataContext().getCount() != _visibleLabels.getCount()))
        {
            recreateAllLabels();

            _visibleLabels.clear();
            for (IEnumerator__1<Object> en = getLabelDataContext().getEnumerator(); en.moveNext();)
            {
                Object obj = en.getCurrent();
                String label = getHorizontalView().getLabel(obj);
                _visibleLabels.add(label);
            }

            setLongestLabel(resolveLongestLabel());
            setLongestNonBreakingLabel(resolveLongestNonBreakingLabel());
        }

        return _visibleLabels;
    }

    public boolean labelsChanged()
    {
        // Compares positionally: the same labels in a different order count as a change, and a
        // count difference is a change without comparing any text.
        int newCount = getLabelDataContext().getCount();
        int oldCount = _visibleLabels.getCount();
        if (oldCount == newCount)
        {
            for (int i = 0; i < newCount; i++)
            {
                Object currentObj = getLabelDataContext().inner[i];
                String newLabel = getHorizontalView().getLabel(currentObj);
                String oldLabel = _visibleLabels.inner[i];
                if (StringHelper.areNotEqual(newLabel, oldLabel))
                {
                    return true;
                }
            }

            return false;
        }

        return true;
    }


    private void hideAllLabels()
    {
        getHorizontalView().hideAllLabels();
    }

    private void calculateCategoryWidth()
    {
        // Precondition: the axis must be a CategoryAxisBaseImplementation, or this cast fails.
        CategoryAxisBaseImplementation categoryAxis = (CategoryAxisBaseImplementation)getAxis();

        Rect viewportRect = categoryAxis.getChart().getViewportRect();
        Rect windowRect = categoryAxis.getChart().getWindowRect();

        double leftMargin = categoryAxis.getChart().getPlotAreaMarginLeft();
        double rightMargin = categoryAxis.getChart().getPlotAreaMarginRight();

        Rect effectiveViewport = categoryAxis.getCurrentEffectiveViewport();

        boolean useGridAreaRect = true;

        // The stored grid area is only used when it and the chart viewport are both non-empty and
        // of equal width; otherwise the chart viewport width is used.
        if (_gridAreaRect == null || _gridAreaRect.getIsEmpty() || viewportRect == null || viewportRect.getIsEmpty())
        {
            useGridAreaRect = false;
        }


        if (useGridAreaRect && _gridAreaRect._width != viewportRect._width)
        {
            useGridAreaRect = false;
        }


        double viewportWidth = useGridAreaRect ? _gridAreaRect._width : viewportRect._width;
        double categoryWidth;

        // When locked and zoomed in (window width below 1), the axis itself computes the size from
        // window, viewport and effective viewport.
        if (_locked && windowRect._width < 1)
        {
            categoryWidth = categoryAxis.getCategorySize(categoryAxis.getChart().getWindowRect(), categoryAxis.getChart().getViewportRect(), effectiveViewport);
        }
        else
        {
            // Otherwise the width left after plot margins is split over the items visible in the
            // window. Example: 800 px, margins 20 and 20, 40 cached items and window width 0.5
            // give 760 / 20 = 38 px per category.
            categoryWidth = (viewportWidth - leftMargin - rightMargin) / (categoryAxis.cachedItemsCount * windowRect._width);
        }

        _categoryWidth = Math.max(0, categoryWidth);
    }

    public double getAvailableCategoryWidth()
    {
        // Width one label may use: its interval's worth of categories minus the proximity margin,
        // never below 0. Example: category 30, interval 2, margin 5 give 55; with an interval of
        // -1 the result is 0.
        return Math.max((getCategoryWidth() * _minAxisInterval - getProximityMargin()), 0);
    }

    private int getBestMinimumInterval(double panelWidth)
    {
        // Returns -1 (labels hidden) when there are no labels, no axis or no matching axis yet;
        // otherwise stores either the axis interval or -1 in _minAxisInterval and returns it.
        if (_allLabels.getCount() == 0 || _visibleLabels.getCount() == 0 || getAxis() == null || _matchingAxis == null)
        {
            _minAxisInterval = -1;
            return _minAxisInterval;
        }

        double categoryWidth = getCategoryWidth();

        // A NaN or non-positive interval is treated as 1.
        double minInterval = getAxis().getAxisInterval();
        if (Double.isNaN(minInterval) || minInterval <= 0)
        {
            minInterval = 1.0;
        }


        double availableCategoryWidth;

        if (categoryWidth == 0 && minInterval > 1)
        {
            // With no category width and an interval above 1, the viewport width is split evenly
            // over the visible labels instead. Example: 600 px for 12 labels gives 50.
            availableCategoryWidth = getViewportRect()._width / _visibleLabels.getCount();
        }
        else
        {
            availableCategoryWidth = Math.max((categoryWidth * minInterval - getProximityMargin()), 0);
        }

        // The smallest usable font is the user's font if valid, otherwise the minimum font size;
        // the checks below ask whether labels fit even at that size.
        double minFontSize = isUserFont() ? getFontSize() : getMinimumFontSize();
        FontInfo minFont = FontUtil.getFontWithNewFontSize(getFont(), minFontSize);
        // Height left for label text once top margin, ticks and title are taken from the panel's
        // maximum height.
        double availableHeight = _maxPanelHeight - getTopMargin() - getAxis().getActualTickLength() - getTitleHeightBounds();
        double fontHeight = FontUtil.getCurrentFontHeight(minFont);
        // A category narrower than one line of text rules out labels at any angle, so -1 is
        // stored.
        if (availableCategoryWidth < fontHeight)
        {
            _minAxisInterval = -1;
        }
        else
        {
            String longestLabel = getLongestLabel();
            String firstLabel = _allLabels.inner[0];
            String lastLabel = _allLabels.inner[_allLabels.getCount() - 1];

            double textWidth = getHorizontalView().measureStringWidth(longestLabel, minFont);

            Rect container = getHorizontalView().getSeriesViewerViewContainer();

            boolean firstAndLastLabelsOutOfBounds;

            // Projects the first and last labels at 45 degrees (width divided by the square root
            // of 2): true only if the first would pass the container's left edge and the last its
            // right edge.
            if (_matchingAxis.getLabelPanel().getExtent() - ((getHorizontalView().measureStringWidth(firstLabel, minFont) / Math.sqrt(2))) < container._left && getLabelViewport()._right + ((getHorizontalView().measureStringWidth(lastLabel, minFont) / Math.sqrt(2))) > container._right)
            {
                firstAndLastLabelsOutOfBounds = true;
            }
            else
            {
                firstAndLastLabelsOutOfBounds = false;
            }

            // Wrapping of the longest label decides the outcome only when that label is wider than
            // both the available height and sqrt(2) times its square, both end labels overflow,
            // and the widest word exceeds a category; in every other case the interval is kept.
            if (textWidth > availableHeight && textWidth > (Math.sqrt(2) * availableHeight * availableHeight) && firstAndLastLabelsOutOfBounds && getHorizontalView().measureStringWidth(getLongestNonBreakingLabel(), minFont) > availableCategoryWidth)
            {
                // Too tall even when wrapped to one category: labels are hidden.
                if (FontUtil.measureMultilineStringHeight(longestLabel, minFont, availableCategoryWidth) > availableHeight)
                {
                    _minAxisInterval = -1;
                }
                else
                {
                    // The interval is truncated to an integer, so 2.5 becomes 2.
                    _minAxisInterval = (int)minInterval;
                }
            }
            else
            {
                _minAxisInterval = (int)minInterval;
            }
        }

        return _minAxisInterval;
    }

    @Override
    protected void windowRectChanged(Rect oldRect, Rect newRect)
    {
        super.windowRectChanged(oldRect, newRect);

        // Equal rectangles are ignored; otherwise the panning state is worked out again for each
        // change.
        if (!oldRect.equals(newRect))
        {
            _isPanning = false;
            // A move along x at unchanged width is a pan; a change of width is a zoom and leaves
            // the pan flag cleared.
            if (oldRect._x != newRect._x && oldRect._width == newRect._width)
            {
                _isPanning = true;
            }
            // A zoom changes category widths, so the grid area is reset to the axis viewport,
            // wrapping is allowed again and the category width is recomputed; the flag makes the
            // next arrange pass recompute the interval.
            if (oldRect._width != newRect._width)
            {
                _gridAreaRect = getAxis().getViewportRect();
                _labelWindowRectChanged = true;
                _wrapTextFlag = true;
                calculateCategoryWidth();
            }
        }
    }

    @Override
    protected void labelViewportSizeChanged(Rect oldRect, Rect newRect)
    {
        super.labelViewportSizeChanged(oldRect, newRect);

        // An empty new rectangle is ignored, so collapsing the viewport does not trigger a
        // rearrange.
        if (!newRect.getIsEmpty() && !oldRect.equals(newRect))
        {
            _labelViewportSizeChanged = true;
            // Without a view yet, only the flag is set; the grid area and category width wait for
            // a later change.
            if (getHorizontalView() != null)
            {
                _gridAreaRect = newRect;
                _wrapTextFlag = true;
                calculateCategoryWidth();
            }
        }
    }

    private boolean shouldRearrangeLabels()
    {
        // Any of the three flags makes arrangeLabels recompute the interval.
        return getShouldResize() || _labelViewportSizeChanged || _labelWindowRectChanged;
    }

    private boolean shouldUseWrapping(double maxHeight)
    {
        boolean result;

        //Wrapping won't be shown if rotation or stagger are shown
        if (shouldUseRotation() || shouldUseStagger() || _maxPanelHeight <= 0 || !_wrapTextFlag)
        {
            // A non-positive _maxPanelHeight, such as the -1 held before calculatePanelSize, or a
            // wrap flag cleared by an earlier failed check also rules wrapping out.
            return false;
        }

        double availableCategoryWidth = getAvailableCategoryWidth();

        // The given height is reduced by the label row's top offset for the current label
        // location.
        double availableHeight = maxHeight - resolveTopMargin();

        double minFontSize;
        if (isUserFont())
        {
            minFontSize = getFontSize();
        }
        else
        {
            minFontSize = getMinimumFontSize();
        }

        FontInfo minFont = FontUtil.getFontWithNewFontSize(getFont(), minFontSize);
        // The widest word must fit one category width and its line height the available height at
        // the smallest allowed font, since wrapping cannot break within a word.
        Rect labelBounds = getHorizontalView().measureString(getLongestNonBreakingLabel(), minFont);


        if (labelBounds._width > availableCategoryWidth || labelBounds._height > availableHeight)
        {
            _wrapTextFlag = false;
            result = false;
        }
        else
        {
            // Uses the font map entry for the smallest size; when no entry is returned the height
            // counts as 0 and the check passes.
            FontMappingInfo info = (FontMappingInfo)getFontInfoMap().getItem((int)minFontSize);

            double multilineHeight = 0;

            if (info != null)
            {
                multilineHeight = info.getTallestLabelHeight();
            }

            // Each failure clears _wrapTextFlag, so later calls skip these checks until the flag
            // is set again.
            if (multilineHeight > availableHeight)
            {
                _wrapTextFlag = false;
                result = false;
            }
            else
            {
                result = true;
            }
        }

        return result;
    }

    private boolean shouldUseRotation()
    {
        boolean result = false;
        // An explicit angle decides alone; only when there is none does the minimum angle count.
        // Example: angle NaN with minimum 45 means rotation, angle 180 means none even if the
        // minimum is 45.
        if (isNumber(getAngle()))
        {
            if (!isHorizontal(getAngle()))
            {
                result = true;
            }
        }
        else if (isNumber(getMinimumAngle()))
        {
            if (!isHorizontal(getMinimumAngle()))
            {
                result = true;
            }
        }
        return result;
    }

    private boolean shouldUseStagger()
    {
        // && binds tighter than ||: true for a valid user level count above 1, or when both the
        // minimum and maximum level counts exceed 1.
        return (isUserStaggerLevels() && getNumberOfStaggerLevels() > 1) || getMinimumStaggerLevels() > 1 && getMaximumStaggerLevels() > 1;
    }

    public boolean isUserFont()
    {
        // A font size outside the minimum and maximum, or a NaN bound, makes the size count as not
        // set by the user.
        return isNumber(getFontSize()) && getFontSize() >= getMinimumFontSize() && getFontSize() <= getMaximumFontSize();
    }

    public boolean isUserAngle()
    {
        return isNumber(getAngle());
    }

    public boolean isUserStaggerLevels()
    {
        // The int is widened for isPositive, so 0 or a negative count fails; the count must also
        // lie within the minimum and maximum.
        return isPositive(getNumberOfStaggerLevels()) && getNumberOfStaggerLevels() >= getMinimumStaggerLevels() && getNumberOfStaggerLevels() <= getMaximumStaggerLevels();
    }

    public boolean isUserExtent()
    {
        // Valid only as a number inside the minimum and maximum extent.
        return isNumber(getExtent()) && getExtent() >= getMinimumExtent() && getExtent() <= getMaximumExtent();
    }

    @Override
    public boolean isHorizontalPanel()
    {
        return true;
    }

    /**
     * Marks the panel so that its labels are resized on the next layout pass.
     */
    @Override
    public void makeDirty()
    {
        _shouldResize = true;
    }

    public double calculateWidthForLabel(String label, double fontSize)
    {
        // Measures with the font returned by copyFontInfo, changing only its size.
        FontInfo tempFont = getFont().copyFontInfo();
        tempFont.setFontSize(fontSize);

        return FontUtil.measureStringWidth(label, tempFont);
    }

    private double calculateTotalWidthForFont(double fontSize)
    {
        double result;

        // Estimates how wide all visible labels are side by side at a font size: no positions
        // gives 0, one label gives its own width.
        if (getLabelPositions().getCount() == 0)
        {
            result = 0;
        }
        else if (_visibleLabels.getCount() == 1)
        {
            result = calculateWidthForLabel(_visibleLabels.inner[0], fontSize);
        }
        else
        {
            // Half of the first label sticks out left of its position; each gap then takes the
            // larger of the position distance and the two half widths, and half the last label is
            // added at the end.
            double totalWidth = calculateWidthForLabel(_visibleLabels.inner[0], fontSize) / 2;

            for (int i = 0; i < _visibleLabels.getCount() - 1; i++)
            {
                double posCurrent = getLabelPosition(i);
                double posNext = getLabelPosition(i + 1);

                String labelCurrent = _visibleLabels.inner[i];
                String labelNext = _visibleLabels.inner[i + 1];

                double labelWidthCurrent = calculateWidthForLabel(labelCurrent, fontSize);
                double labelWidthNext = calculateWidthForLabel(labelNext, fontSize);

                // Example: positions 100 and 120 with widths 40 and 60 give 20 + max(20, 50) + 30
                // = 100.
                double calcWidth = Math.max(posNext - posCurrent, ((labelWidthNext / 2) + (labelWidthCurrent / 2)));

                totalWidth += calcWidth;
            }

            result = totalWidth + calculateWidthForLabel(_visibleLabels.inner[_visibleLabels.getCount() - 1], fontSize) / 2;
        }

        return result;
    }

    private double calculateFontHeight(double fontSize)
    {
        FontInfo tempFont = FontUtil.getFontWithNewFontSize(getFont(), fontSize);
        return FontUtil.getCurrentFontHeight(tempFont);
    }

    private double getSmartAxisSimplifiedAngle(double angle)
    {
        // Angles the simplify step leaves above 180 are folded back; a simplified 270 becomes 90.
        double result = GeometryUtil.simplifyAngle(angle);

        if (result > 180)
        {
            result %= 180;
        }

        return result;
    }

    private double calculatePanelHeightForTextWrapping(double minHeight, double maxHeight, double minFontSize, double maxFontSize)
    {
        // Returns the panel height needed for wrapped labels at the best font, or -1 when no size
        // from min to max fits; the wrap flag stays cleared on -1.
        double height = minHeight;

        _wrapTextFlag = false;
        double bestFontSize = getBestFontSizeForWrapping(minFontSize, maxFontSize, maxHeight);

        Size labelSize = _currentBestFontLabelSize;

        if (bestFontSize == -1)
        {
            height = -1;
        }
        else
        {
            FontInfo newFont = getFont();
            newFont.setFontSize(bestFontSize);
            _wrapTextFlag = true;
            // Height is the tallest wrapped label plus top margin, tick length and title, but not
            // less than minHeight. Example: 30 + 3 + 5 + 0 = 38.
            height = Math.max(labelSize.getHeight() + getTopMargin() + getAxis().getActualTickLength() + getTitleHeightBounds(), minHeight);
        }

        return height;
    }

    private double getBestFontSizeForWrapping(double minFontSize, double maxFontSize, double maxHeight)
    {
        // Searches downward one size at a time from the maximum, so the first fitting size is the
        // largest; it stores the label size and actual font size before returning.
        double availableCategoryWidth = getAvailableCategoryWidth();
        Size labelSize = new Size(0, 0);
        for (double currentFontSize = maxFontSize; currentFontSize >= minFontSize; currentFontSize--)
        {
            FontInfo newFont = FontUtil.getFontWithNewFontSize(getFont(), currentFontSize);

            // Sizes at which the widest word exceeds one category are skipped, since such a word
            // would overflow its slot.
            if (FontUtil.measureStringWidth(getLongestNonBreakingLabel(), newFont) > availableCategoryWidth)
            {
                continue;
            }

            getTallestLabel(availableCategoryWidth, newFont);

            // getTallestLabel has just stored this entry under the font's truncated size, so the
            // lookup finds it.
            double labelHeight = ((FontMappingInfo)getFontInfoMap().getItem((int)currentFontSize)).getTallestLabelHeight();

            // Example: top margin 3, tallest label 40, ticks 5, no title, maxHeight 50: 48 fits,
            // so this size wins.
            if (getTopMargin() + labelHeight + getAxis().getActualTickLength() + getTitleHeightBounds() <= maxHeight)
            {
                labelSize.setWidth(availableCategoryWidth);
                labelSize.setHeight(labelHeight);

                _currentBestFontLabelSize = labelSize;

                setActualFontSize(currentFontSize);

                return currentFontSize;
            }
        }

        // No size from max down to min fits; callers treat -1 as no wrapping.
        return -1;
    }

    // Lays out one unstaggered, unrotated row of wrapped labels, each one category wide and centered on its position.
    private void createLabelMapForTextWrapping(double fontSizeToUse, double labelHeight)
    {
        _labelMap.clear();
        _labelMap.add(new List__1<Rect>(new TypeInfo(Rect.class)));

        double availableCategoryWidth = getAvailableCategoryWidth();

        // Unlike createLabelMap, this adds the label viewport's top to the top offset.
        double top = resolveTopMargin() + getLabelViewport()._top;

        for (int i = 0; i < _visibleLabels.getCount(); i++)
        {
            // Each label gets a slot one category wide centered on its position. Example: position
            // 200 with available width 60 gives x from 170 to 230.
            double anchorX = getLabelPosition(i) - availableCategoryWidth / 2;
            Rect labelRect = new Rect(anchorX, top, availableCategoryWidth, labelHeight);

            _labelMap.inner[0].add(labelRect);
        }
    }

    private double calculatePanelHeight(double minHeight, double maxHeight, double availableWidth, double minAngle, double maxAngle, double minFontSize, double maxFontSize)
    {
        // A valid user font is clamped to the range and then fixes both ends, so the searches
        // below try only that size.
        if (isUserFont())
        {
            double curFont = getFontSize();
            if (curFont < minFontSize)
            {
                curFont = minFontSize;
            }
            if (curFont > maxFontSize)
            {
                curFont = maxFontSize;
            }

            //attempt to calculate with the user font size

            maxFontSize = minFontSize = curFont;
            setActualFontSize(curFont);
        }

        double titleHeight;
        // Wrapping is tried first; if it finds no font the code falls through to staggering and
        // rotation.
        if (shouldUseWrapping(maxHeight))
        {
            double panelHeight = calculatePanelHeightForTextWrapping(minHeight, maxHeight, minFontSize, maxFontSize);
            if (panelHeight != -1)
            {
                setActualNumberOfStaggerLevels(1);
                titleHeight = panelHeight;

                return titleHeight;
            }
        }

        // Without rotation, a positive stagger result gives one font line per level plus the top
        // offset.
        if ((!shouldUseRotation() && (determineNumberOfStaggerLevels(availableWidth, maxHeight) > 0)))
        {
            // Example: font height 12, two levels, top offset 8 give 32.
            titleHeight = (calculateFontHeight(getActualFontSize()) * getActualNumberOfStaggerLevels()) + resolveTopMargin();
        }
        else
        {
            // Rotation: heights are worked out from the longest label at the minimum font,
            // starting from the title height.
            double longestLabelWidth = calculateWidthForLabel(getLongestLabel(), minFontSize);
            double minFontHeight = calculateFontHeight(minFontSize);
            titleHeight = getTitleHeightBounds();

            double availableCategoryWidth = getAvailableCategoryWidth();

            setActualFontSize(minFontSize);

            if (isUserAngle())
            {
                // Example: angle 90, longest label 60, font height 12, top margin 3, ticks 5, no
                // title give 3 + 0 + 5 + 12 + 60 = 80, capped at maxHeight.
                titleHeight = Math.min(maxHeight, getTopMargin() + titleHeight + getAxis().getActualTickLength() + minFontHeight + Math.abs(Math.sin(getActualAngle() * (Math.PI / 180))) * longestLabelWidth);
            }
            else if (!(minFontHeight > availableCategoryWidth))
            {
                // Reached only when one text line fits a category; otherwise the height stays the
                // title height.
                CategoryAxisBaseImplementation categoryAxis = (CategoryAxisBaseImplementation)getAxis();
                // Half a category's slack is allowed on each end, except in CategoryMode MODE0
                // where the offset is 0.
                double offset = availableCategoryWidth / 2;
                if (categoryAxis.getCategoryMode() == CategoryMode.MODE0)
                {
                    offset = 0;
                }

                String firstLabel = _allLabels.inner[0];
                String lastLabel = _allLabels.inner[_allLabels.getCount() - 1];

                FontInfo minFont = FontUtil.getFontWithNewFontSize(getFont(), minFontSize);
                Rect container = getHorizontalView().getSeriesViewerViewContainer();

                boolean firstAndLastLabelsOutOfBounds;

                // Both end labels, projected at 45 degrees, overflow only when the first goes left
                // of 0 and the last goes past the container width.
                if (_matchingAxis.getLabelPanel().getExtent() - ((getHorizontalView().measureStringWidth(firstLabel, minFont) / Math.sqrt(2))) + offset < 0 && getLabelViewport()._right + ((getHorizontalView().measureStringWidth(lastLabel, minFont) / Math.sqrt(2))) - offset > container._width)
                {
                    firstAndLastLabelsOutOfBounds = true;
                }
                else
                {
                    firstAndLastLabelsOutOfBounds = false;
                }

                double finalHeight;

                if (!firstAndLastLabelsOutOfBounds)
                {
                    // 45-degree estimate: (font height + label width) * sin 45 plus font height *
                    // (1 - sin 45). Example: height 10, width 60 give about 49.5 + 2.9 = 52.4
                    // before margins.
                    finalHeight = getTopMargin() + titleHeight + getAxis().getActualTickLength() + ((minFontHeight + longestLabelWidth) * Math.sin((Math.PI / 4))) + (minFontHeight - Math.sin((Math.PI / 4)) * minFontHeight);
                }
                else
                {
                    // Both ends overflowing: the full label width is reserved, as for vertical
                    // text.
                    finalHeight = getTopMargin() + longestLabelWidth + titleHeight + getAxis().getActualTickLength();
                }

                double bottomPadding = 1.0;
                // One pixel of padding, then rounded up, so 60.4 becomes 62.
                finalHeight = Math.ceil(finalHeight + bottomPadding);

                // A height above maxHeight is dropped and the title height is returned instead.
                if (!(finalHeight > maxHeight))
                {
                    titleHeight = finalHeight;
                }
            }
        }

        return titleHeight;
    }

    private double calculatePanelHeightWithNoRotation(double availableWidth, double minHeight, double maxHeight, double minFontSize, double maxFontSize)
    {
        // Starts the font search at the middle of the range, e.g. 12 for 8 to 16.
        double fontSize = (minFontSize + maxFontSize) / 2;
        int direction = 0;
        double currentHeight = 0;

        double fontHeight;

        boolean userFont = isUserFont();

        boolean userStagger = isUserStaggerLevels();

        if (userFont)
        {
            fontHeight = calculateFontHeight(getFontSize());

            if (!userStagger)
            {
                double totalWidth = calculateTotalWidthForFont(getFontSize());

                // User font, no user levels: the smallest level count whose share of the total
                // width fits the available width wins. Example: total 900 and width 400 pick 3
                // levels.
                for (int stagger = 1; stagger <= getMaximumStaggerLevels(); stagger++)
                {
                    if ((totalWidth / stagger) <= availableWidth)
                    {
                        setActualNumberOfStaggerLevels(stagger);
                        currentHeight = (stagger * fontHeight) + getTopMargin();

                        break;
                    }
                }
            }
            else
            {
                // A valid user level count is used as is, without checking fit.
                setActualNumberOfStaggerLevels(getNumberOfStaggerLevels());
                currentHeight = (getNumberOfStaggerLevels() * fontHeight) + getTopMargin();
            }
        }
        else
        {
            // Auto font: steps one size at a time in the direction chosen on the first pass until
            // leaving the range, keeping the height from the last size where some level count fit.
            while (fontSize >= getMinimumFontSize() && fontSize <= getMaximumFontSize())
            {
                double totalWidth = calculateTotalWidthForFont(fontSize);

                // Chosen once: upward if the labels fit at the maximum level count at the starting
                // size, downward otherwise.
                if (direction == 0)
                {
                    if (totalWidth / getMaximumStaggerLevels() <= availableWidth)
                    {
                        direction = 1;
                    }
                    else
                    {
                        direction = -1;
                    }
                }

                if (!userStagger)
                {
                    // Level counts here are limited by the actual level count stored on the axis,
                    // not the maximum.
                    for (int stagger = 1; stagger <= getActualNumberOfStaggerLevels(); stagger++)
                    {
                        if ((totalWidth / stagger) <= availableWidth)
                        {
                            setActualNumberOfStaggerLevels(stagger);
                            fontHeight = calculateFontHeight(fontSize);
                            currentHeight = (stagger * fontHeight) + getTopMargin();

                            break;
                        }
                    }
                }
                else
                {
                    setActualNumberOfStaggerLevels(getNumberOfStaggerLevels());
                    fontHeight = calculateFontHeight(fontSize);
                    currentHeight = (getNumberOfStaggerLevels() * fontHeight) + getTopMargin();
                }

                fontSize += direction;
            }
        }

        // Clamped into minHeight..maxHeight; if no level count fit, currentHeight is 0 and
        // minHeight is returned.
        currentHeight = Math.max(currentHeight, minHeight);
        return Math.min(currentHeight, maxHeight);
    }

    private Size calculatePanelSize(Size availableSize)
    {
        Size size;

        // An axis with an empty viewport gets extent 0 and the view's empty size.
        if (getAxis() != null && !getAxis().getViewportRect().getIsEmpty())
        {
            double viewportHeight = getAxis().getViewportRect()._height;
            calculateCategoryWidth();
            // Without category width there is no room for labels; only the title height is
            // reserved.
            if (_categoryWidth <= 0)
            {
                double returnHeight = getTitleHeightBounds();
                setActualExtent(returnHeight);
                size = new Size(availableSize.getWidth(), returnHeight);
            }
            else
            {
                // The angle and label lists are refreshed before any measuring, since the longest
                // labels drive every height below.
                resolveUserAngle();
                recreateAllLabels();

                setLongestLabel(resolveLongestLabel());
                setLongestNonBreakingLabel(resolveLongestNonBreakingLabel());

                double minHeight = 0;
                double maxHeight = availableSize.getHeight();

                // Bounds count as pixels unless the extent type is PERCENT, which scales them by
                // the viewport height. Example: a minimum of 10 percent of a 400 px viewport is
                // 40.
                if (isNotNegative(getMinimumExtent()))
                {
                    if (getExtentType() != AxisExtentType.PERCENT)
                    {
                        minHeight = getMinimumExtent();
                    }
                    else
                    {
                        minHeight = (getMinimumExtent() * viewportHeight / 100);
                    }
                }

                if (isNotNegative(getMaximumExtent()))
                {
                    if (getExtentType() != AxisExtentType.PERCENT)
                    {
                        maxHeight = getMaximumExtent();
                    }
                    else
                    {
                        maxHeight = (getMaximumExtent() * viewportHeight / 100);
                    }
                }

                // Stored for shouldUseWrapping and getBestMinimumInterval, which read it outside
                // this call.
                _maxPanelHeight = maxHeight;

                // An explicit non-negative extent overrides all searching and is clamped to the
                // bounds.
                if (isNotNegative(getExtent()))
                {
                    double height;

                    // Unlike the bounds, only PIXEL is taken as pixels here; every other type is a
                    // percentage of the viewport height.
                    if (getExtentType() == AxisExtentType.PIXEL)
                    {
                        height = getExtent();
                    }
                    else
                    {
                        height = getExtent() * viewportHeight / 100;
                    }

                    if (height < minHeight)
                    {
                        height = minHeight;
                    }

                    if (height > maxHeight)
                    {
                        height = maxHeight;
                    }

                    setActualExtent(height);
                    size = new Size(availableSize.getWidth(), height);
                }
                else
                {
                    // Defaults when a limit is not a number: angles 0 to 180, fonts 8 to 16.
                    double minAngle = 0;
                    if (isNumber(getMinimumAngle()))
                    {
                        minAngle = getMinimumAngle();
                    }

                    double maxAngle = 180;
                    if (isNumber(getMaximumAngle()))
                    {
                        maxAngle = getMaximumAngle();
                    }

                    double minFont = 8.0;
                    if (isNumber(getMinimumFontSize()))
                    {
                        minFont = getMinimumFontSize();
                    }

                    double maxFont = 16.0;
                    if (isNumber(getMaximumFontSize()))
                    {
                        maxFont = getMaximumFontSize();
                    }

                    // Sets _minAxisInterval, read just below through getAvailableCategoryWidth.
                    getBestMinimumInterval(availableSize.getWidth());

                    double availableCategoryWidth = getAvailableCategoryWidth();

                    // No workable interval, or the smallest font taller than a category: only the
                    // title height is reserved.
                    if ((_minAxisInterval <= 0) || (calculateFontHeight(minFont) > availableCategoryWidth))
                    {
                        double fallbackHeight = getTitleHeightBounds();
                        setActualExtent(fallbackHeight);
                        size = new Size(availableSize.getWidth(), fallbackHeight);
                    }
                    else
                    {
                        // The font map is rebuilt here because the interval, and so the available
                        // width it is measured against, may have just changed.
                        createFontInfoMap();
                        double panelHeight = calculatePanelHeight(minHeight, maxHeight, availableSize.getWidth(), minAngle, maxAngle, minFont, maxFont);
                        setActualExtent(panelHeight);
                        size = new Size(availableSize.getWidth(), panelHeight);
                    }
                }
            }
        }
        else
        {
            setActualExtent(0.0);
            size = getHorizontalView().getEmptySize();
        }

        return size;
    }

    private boolean foundHorizontalCollisions(List__1<Rect> rects, Rect containerBounds)
    {
        // An empty or null list has no collisions.
        if (rects != null && rects.getCount() != 0)
        {
            if (rects.getCount() == 1)
            {
                Rect rect = rects.inner[0];

                // A single label collides only by being wider than the container or reaching below
                // its bottom.
                if (rect._width > containerBounds._width || rect._bottom > containerBounds._bottom)
                {
                    return true;
                }
            }

            for (int i = 0; i < rects.getCount() - 1; i++)
            {
                Rect current = rects.inner[i];
                Rect next = rects.inner[i + 1];

                // Neighbours must be at least the proximity margin apart, and both must end inside
                // the container's right and bottom edges; the left edge is not checked. Example:
                // margin 5, right edge 100, next left 103 is a collision.
                if (current._right + getProximityMargin() > next._left || current._right > containerBounds._right || next._right > containerBounds._right || current._bottom > containerBounds._bottom || next._bottom > containerBounds._bottom)
                {
                    return true;
                }
            }
        }
        else
        {
            return false;
        }

        return false;
    }

    private boolean foundAngledCollisions(List__1<Rect> rects, double angle, Rect containerBounds, double fontSizeToUse)
    {
        // A null list has no collisions; an empty list skips both checks and also gives false.
        if (rects != null)
        {
            if (rects.getCount() == 1)
            {
                Rect current = rects.inner[0];
                // Rotation pivots on the middle of the label's left edge, matching rotated labels
                // that start at their position.
                Rect currentRotated = RectUtil.rotateAboutPoint(current, current._x, current._y + current._height / 2, angle);
                if (!containerBounds.containsRect(currentRotated))
                {
                    return true;
                }
            }

            for (int i = 0; i < rects.getCount() - 1; i++)
            {
                Rect currentItem = rects.inner[i];
                Rect next = rects.inner[i + 1];

                // The next label is lifted by the horizontal distance times sin(angle) before the
                // overlap test. Example: 30 px apart at 90 degrees lifts it by 30.
                double displacement = (next._left - currentItem._left) * Math.sin((Math.PI / 180) * angle);
                Rect nextTransformed = new Rect(next._left, next._top - displacement, next._width, next._height);


                if (currentItem.intersectsWith(nextTransformed))
                {
                    return true;
                }

                Rect currentItemRotated;
                currentItemRotated = RectUtil.rotateAboutPoint(currentItem, currentItem._x, currentItem._y + currentItem._height / 2, angle);

                Rect nextRotated;
                nextRotated = RectUtil.rotateAboutPoint(next, next._x, next._y + next._height / 2, angle);

                // The rotated rectangles are put back at the original tops, so containment is
                // tested with rotated sizes but unrotated tops.
                currentItemRotated.setY(currentItem._top);
                nextRotated.setY(next._top);


                if (!containerBounds.containsRect(currentItemRotated))
                {
                    return true;
                }
                if (!containerBounds.containsRect(nextRotated))
                {
                    return true;
                }
            }
        }
        else
        {
            return false;
        }

        return false;
    }

    private void createLabelMap(int staggerLevels, double fontSizeToUse, double fontHeight, boolean rotated)
    {
        // Rebuilds _labelMap with one list per level; labels are dealt round-robin, so with 2
        // levels labels 0, 2, 4 go to level 0 and 1, 3 to level 1.
        _labelMap.clear();

        // Every rectangle gets the same top offset; levels are told apart only by their list.
        double top = resolveTopMargin();

        for (int i = 0; i < staggerLevels; i++)
        {
            _labelMap.add(new List__1<Rect>(new TypeInfo(Rect.class)));
        }

        for (int labelIndex = 0; labelIndex < _visibleLabels.getCount(); labelIndex++)
        {
            double labelWidth;
            String labelString = _visibleLabels.inner[labelIndex];
            labelWidth = calculateWidthForLabel(labelString, fontSizeToUse);

            double labelLeft;

            // Rotated labels start at their position (the rotation pivot); unrotated ones are
            // centered on it.
            if (rotated)
            {
                labelLeft = getLabelPosition(labelIndex);
            }
            else
            {
                labelLeft = getLabelPosition(labelIndex) - labelWidth / 2;
            }

            Rect labelRect = new Rect(labelLeft, top, labelWidth, fontHeight);

            _labelMap.inner[labelIndex % staggerLevels].add(labelRect);
        }

        // Unrotated rows are shifted so the first label starts no further left than 0 and the last
        // ends no further right than the panel's right edge. Example: a first label at -12 moves
        // right by 12.
        if (!rotated)
        {
            for (int levelIndex = 0; levelIndex < staggerLevels; levelIndex++)
            {
                Rect first = ((Rect[])_labelMap.inner[levelIndex].inner)[0];
                Rect last = ((Rect[])_labelMap.inner[levelIndex].inner)[_labelMap.inner[levelIndex].getCount() - 1];

                if (first._left < 0)
                {
                    double offset = 0 - first._left;
                    first.setX(first._x + offset);
                    ((Rect[])_labelMap.inner[levelIndex].inner)[0] = first;
                }

                if (last._right > _actualPanelBounds._right)
                {
                    double rightOffset = last._right - _actualPanelBounds._right;
                    last.setX(last._x - rightOffset);
                    ((Rect[])_labelMap.inner[levelIndex].inner)[_labelMap.inner[levelIndex].getCount() - 1] = last;
                }
            }
        }
    }

    //Returns -1 if collisions are found
    private int determineNumberOfStaggerLevels(double width, double height)
    {
        // Returns 0 with no visible labels, -1 when labels must be rotated or cannot be fitted,
        // otherwise the level count; it also stores the actual font size and level count and fills
        // _labelBounds.
        int numLevels = -1;

        if (_visibleLabels.getCount() == 0)
        {
            numLevels = 0;
        }
        else
        {
            boolean userFont = isUserFont();
            boolean useRotation = shouldUseRotation();
            boolean userStagger = isUserStaggerLevels();

            double fontSizeToUse;

            if (userFont)
            {
                fontSizeToUse = getActualFontSize();
            }
            else
            {
                fontSizeToUse = getMinimumFontSize();
            }

            boolean horizontalLayout = false;
            double availableCategoryWidth = getAvailableCategoryWidth();

            String longestLabel = getLongestLabel();

            double longestLabelWidth = getHorizontalView().measureStringWidth(longestLabel, FontUtil.getFontWithNewFontSize(getFont(), fontSizeToUse));

            // A label wider than two categories cannot fit even with staggering, so rotation is
            // needed.
            if (longestLabelWidth > availableCategoryWidth * 2)
            {
                numLevels = -1;
            }
            else
            {
                double minimumTotalWidth = calculateTotalWidthForFont(fontSizeToUse);
                double fontHeight = calculateFontHeight(fontSizeToUse);

                // Example: height 40, font height 12 and maximum 4 give 3 levels (40 / 12
                // truncated).
                int staggerLevels = (int)Math.min(getMaximumStaggerLevels(), height / fontHeight);
                Rect containerBounds = new Rect(_actualPanelBounds._left, _actualPanelBounds._top, _actualPanelBounds._width, height);

                // A horizontal explicit angle forces a horizontal layout; otherwise the total
                // width spread over the levels must fit the width.
                if ((isNumber(getAngle()) && isHorizontal(getAngle())) || minimumTotalWidth / staggerLevels <= width)
                {
                    horizontalLayout = true;
                }

                if (horizontalLayout && !useRotation)
                {
                    if (userStagger)
                    {
                        staggerLevels = getNumberOfStaggerLevels();
                    }

                    _labelMap = new List__1<List__1<Rect>>(new TypeInfo(List__1.class, new TypeInfo[0]));
                    double labelFontHeight;

                    if (!userFont)
                    {
                        int currentStaggerLevels;

                        if (userStagger)
                        {
                            currentStaggerLevels = getNumberOfStaggerLevels();
                        }
                        else
                        {
                            currentStaggerLevels = 1;
                        }


                        // Auto font: from the minimum size and one level (or the user's count),
                        // each success grows the font by one and each collision adds a level,
                        // while the levels still fit the height and both counts stay within their
                        // maxima.
                        while (height >= currentStaggerLevels * fontHeight && fontSizeToUse <= getMaximumFontSize() && currentStaggerLevels <= getMaximumStaggerLevels())
                        {
                            createLabelMap(currentStaggerLevels, fontSizeToUse, fontHeight, false);

                            boolean foundLevelCollisions = false;

                            // Stops checking levels at the first one that collides.
                            for (int collisionIndex = 0; collisionIndex < currentStaggerLevels && !foundLevelCollisions; collisionIndex++)
                            {
                                foundLevelCollisions = foundHorizontalCollisions(_labelMap.inner[collisionIndex], containerBounds);
                            }

                            if (!foundLevelCollisions)
                            {
                                numLevels = currentStaggerLevels;
                                fontSizeToUse++;
                                fontHeight = calculateFontHeight(fontSizeToUse);

                            }
                            else
                            {
                                // A user level count is fixed, so a collision ends the search.
                                if (userStagger)
                                {
                                    break;
                                }
                                currentStaggerLevels++;
                            }
                        }

                        // The font was raised after the last success, so one size is taken back.
                        // Example: 8 and 9 fit, 10 collides at every allowed level count, so 10 -
                        // 1 = 9 is used with the levels found at 9.
                        fontSizeToUse = Math.max(fontSizeToUse - 1, getMinimumFontSize());
                        labelFontHeight = calculateFontHeight(fontSizeToUse);
                    }
                    else
                    {
                        fontSizeToUse = getFontSize();
                        labelFontHeight = calculateFontHeight(getFontSize());

                        if (!userStagger)
                        {
                            boolean foundCollisions = false;

                            // User font: the smallest level count, up to the fitting maximum, with
                            // no collision on any level is taken; if none fits, -1 remains.
                            for (int i = 1; i <= Math.min(staggerLevels, getMaximumStaggerLevels()); i++)
                            {
                                createLabelMap(i, fontSizeToUse, labelFontHeight, false);

                                for (int j = 0; j < i; j++)
                                {
                                    foundCollisions = foundHorizontalCollisions(_labelMap.inner[j], containerBounds);

                                    if (foundCollisions)
                                    {
                                        break;
                                    }
                                }

                                if (!foundCollisions)
                                {
                                    numLevels = i;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            numLevels = getNumberOfStaggerLevels();
                        }
                    }

                    // The map is rebuilt at the final font and level count, since the search loop
                    // leaves it at its last attempt, which may have collided.
                    if (numLevels > 0)
                    {
                        createLabelMap(numLevels, fontSizeToUse, labelFontHeight, false);
                        _labelBounds.clear();
                        for (int labelIndex = 0; labelIndex < _visibleLabels.getCount(); labelIndex++)
                        {
                            // Reads the map back in label order: label 5 with 2 levels is entry 2
                            // of level 1.
                            _labelBounds.add(((Rect[])_labelMap.inner[labelIndex % numLevels].inner)[labelIndex / numLevels]);
                        }
                    }

                    setActualFontSize(fontSizeToUse);
                    // A failed search stores 0 levels but keeps the chosen font size.
                    setActualNumberOfStaggerLevels(Math.max(0, numLevels));
                }
                else
                {
                    // the labels will be rotated, so no stagger levels are used
                    setActualNumberOfStaggerLevels(0);

                    numLevels = -1;
                }
            }
        }

        return numLevels;
    }

    @Override
    public List__1<Rect> determineLabelBounds()
    {
        // Always null: this panel keeps its label rectangles in _labelBounds and passes them to
        // its view from arrangeLabels.
        return null;
    }

    @Override
    public List__1<Rect> createBoundsRectangles()
    {
        // Also null; rectangles are created by createLabelMap instead.
        return null;
    }

    public boolean shouldRender()
    {
        // Rendering needs visible labels and an interval other than -1.
        return _visibleLabels != null && _visibleLabels.getCount() != 0 && _minAxisInterval != -1;
    }

    @Override
    public Size measureLabels(Size availableSize)
    {
        Size size;

        // With no label viewport or data context the available size is returned unchanged.
        if (getLabelViewport().getIsEmpty() || getLabelDataContext() == null)
        {
            size = availableSize;
        }
        else
        {

            // Called for its side effect of refreshing _visibleLabels and the longest labels.
            getVisibleLabels();

            if (!_locked)
            {
                // Unlocked panels ask the chart to re-measure its panels.
                getAxis().getChart().invalidatePanels();
            }

            double windowScale = 1;
            double chartWidth = getLabelViewport()._width;
            Rect axisWindowRect = getWindowRect();

            if (getAxis() != null && getAxis().getChart() != null && getAxis().getChart().getView() != null)
            {
                chartWidth = getHorizontalView().getSeriesViewerViewContainer()._width;
                windowScale = Math.min(1, getAxis().getChart().getWindowRect()._width);
                axisWindowRect = getAxis().getChart().getWindowRect();
            }
            // Panel width covers the whole scrollable range: the container width divided by the
            // window width, which is capped at 1. Example: container 800 and a window at x 0.25
            // with width 0.5 give width 1600 and left -400.
            double panelWidth = chartWidth / windowScale;
            double panelHeight = getLabelViewport()._height;

            double panelLeft = 0 - axisWindowRect._left * panelWidth;
            double panelTop = 0;

            _actualPanelBounds = new Rect(panelLeft, panelTop, panelWidth, panelHeight);

            size = new Size(panelWidth, panelHeight);
        }

        return size;
    }

    @Override
    public Size arrangeLabels(Size finalSize)
    {
        // Layout is done only while locked; an unlocked panel returns the final size without
        // touching its labels.
        if (_locked)
        {
            double width = finalSize.getWidth();
            double height = finalSize.getHeight();

            boolean userFont = isUserFont();
            boolean userAngle = isUserAngle();
            double minFontSize = getMinimumFontSize();
            double maxFontSize = getMaximumFontSize();

            // Nothing to show, or no room: labels are hidden and an actual font size of 0 is
            // stored.
            if (_visibleLabels.getCount() == 0 || getAxis() == null || width <= 0 || height <= 0)
            {
                hideAllLabels();
                setActualFontSize(0);
            }
            else
            {
                calculateCategoryWidth();

                double availableCategoryWidth = getAvailableCategoryWidth();

                arrangeTitle(finalSize);

                resolveUserAngle();

                // The interval is recomputed only after a resize request or a viewport or window
                // change; otherwise the last interval is reused.
                if (shouldRearrangeLabels())
                {
                    //Reset the change flags as the viewport/windowRect is used for the layout calculation from here on.
                    _labelWindowRectChanged = false;
                    _labelViewportSizeChanged = false;
                    getBestMinimumInterval(finalSize.getWidth());
                }

                // An interval of -1 means labels cannot fit, so they are hidden.
                if (_minAxisInterval == -1)
                {
                    hideAllLabels();
                    setActualFontSize(0);
                }
                else
                {
                    createTicks();
                    arrangeTicks(finalSize);

                    // A user font pins both ends of the font range to that size.
                    if (userFont)
                    {
                        minFontSize = getFontSize();
                        maxFontSize = getFontSize();
                    }

                    double fontSizeToUse = minFontSize;
                    FontInfo fontToUse = FontUtil.getFontWithNewFontSize(getFont(), fontSizeToUse);
                    double fontHeight = calculateFontHeight(fontSizeToUse);
                    // Height left for label text inside the final panel height.
                    double availableHeight = height - getTopMargin() - getAxis().getActualTickLength() - getTitleHeightBounds();
                    // Makes sure the font map has an entry for the smallest size, which
                    // shouldUseWrapping reads next.
                    getTallestLabel(availableCategoryWidth, fontToUse);

                    int numberOfStaggerLevels;

                    if (shouldUseWrapping(availableHeight))
                    {
                        setDisplayType(SmartAxisLabelDisplayType.WRAP);

                        // Sets the actual font size itself and leaves the chosen label size in
                        // _currentBestFontLabelSize, read on the next line.
                        double fontSizeToUse1 = getBestFontSizeForWrapping(minFontSize, maxFontSize, availableHeight);
                        Size labelSize = _currentBestFontLabelSize;

                        createLabelMapForTextWrapping(fontSizeToUse1, labelSize.getHeight());

                        _labelBounds.clear();
                        for (int i = 0; i < _visibleLabels.getCount(); i++)
                        {
                            _labelBounds.add(((Rect[])_labelMap.inner[0].inner)[i]);
                        }

                        // Wrapped labels are shown flat on a single level.
                        setActualFontSize(fontSizeToUse1);
                        setActualAngle(0);
                        setActualNumberOfStaggerLevels(1);
                        getHorizontalView().arrangeTextBlocksForWrapping(_labelBounds, labelSize, availableCategoryWidth);
                    }
                    else
                    {
                        // While panning, the previous level count and font are reused with the new
                        // positions; a stored count of 0 falls through to rotation.
                        if (_isPanning)
                        {
                            //we want to keep the layout that was established before
                            numberOfStaggerLevels = getActualNumberOfStaggerLevels();

                            if (numberOfStaggerLevels > 0)
                            {
                                createLabelMap(numberOfStaggerLevels, getActualFontSize(), calculateFontHeight(getActualFontSize()), false);

                                _labelBounds.clear();
                                for (int labelIndex = 0; labelIndex < _visibleLabels.getCount(); labelIndex++)
                                {
                                    _labelBounds.add(((Rect[])_labelMap.inner[labelIndex % numberOfStaggerLevels].inner)[labelIndex / numberOfStaggerLevels]);
                                }
                            }
                        }
                        else
                        {
                            //determine the stagger levels that fit without collisions
                            numberOfStaggerLevels = determineNumberOfStaggerLevels(width, availableHeight);
                        }
                        boolean hasCollisions;
                        // A positive level count means the rows fit flat; _labelBounds was filled
                        // by the branch above.
                        if (numberOfStaggerLevels > 0)
                        {
                            setDisplayType(SmartAxisLabelDisplayType.STAGGER);

                            double staggerFontHeight = calculateFontHeight(getActualFontSize());
                            getHorizontalView().arrangeTextblocskWithoutRotation(_labelBounds, staggerFontHeight);
                        }
                        else
                        {
                            if (userAngle)
                            {
                                //we want to attempt to calculate the angle with this font
                                double angle = getActualAngle();

                                //keep using the previous font size
                                double previousFontSize = fontSizeToUse;

                                Rect angledContainerBounds = new Rect(_actualPanelBounds._left, _actualPanelBounds._top, _actualPanelBounds._width, finalSize.getHeight());
                                setDisplayType(SmartAxisLabelDisplayType.ROTATE);
                                // Explicit angle: the font grows from the smallest size until the
                                // angled labels collide, keeping the last size that fit; a user
                                // font skips the loop and keeps the starting size.
                                while (fontSizeToUse <= getMaximumFontSize() && !userFont)
                                {
                                    _labelMap.clear();
                                    fontHeight = calculateFontHeight(fontSizeToUse);
                                    createLabelMap(1, fontSizeToUse, fontHeight, true);
                                    hasCollisions = foundAngledCollisions(_labelMap.inner[0], angle, angledContainerBounds, fontSizeToUse);

                                    if (hasCollisions)
                                    {
                                        break;
                                    }
                                    previousFontSize = fontSizeToUse;
                                    fontSizeToUse++;
                                }


                                // If the smallest size already collides it is still used, since
                                // previousFontSize started there.
                                setActualFontSize(previousFontSize);
                                setActualAngle(angle);
                                FontInfo newFont = FontUtil.getFontWithNewFontSize(getFont(), previousFontSize);
                                getHorizontalView().arrangeTextblocksWithRotation(newFont, calculateFontHeight(previousFontSize), availableHeight);
                            }
                            else
                            {
                                setDisplayType(SmartAxisLabelDisplayType.ROTATE);

                                //attempt to calculate new angle with the same font size
                                double minAngle = 45;
                                if (isNumber(getMinimumAngle()))
                                {
                                    minAngle = getMinimumAngle();
                                }

                                double maxAngle = 135;
                                if (isNumber(getMaximumAngle()))
                                {
                                    maxAngle = getMaximumAngle();
                                }

                                // Candidates are tried in the order 45, 135, 90. With the default
                                // limits all three are used; limits of 60 to 120 leave only 90,
                                // and 100 to 120 leave none, which hides the labels.
                                IntList angles = new IntList();

                                if (minAngle <= 45)
                                {
                                    angles.add(45);
                                }

                                if (maxAngle >= 135)
                                {
                                    angles.add(135);
                                }

                                if (minAngle <= 90 && maxAngle >= 90)
                                {
                                    angles.add(90);
                                }

                                if (angles.getCount() != 0)
                                {
                                    int index = 0;
                                    double currentAngle = angles.inner[index];
                                    // Starts as the last candidate so an angle is defined even
                                    // before any success.
                                    double previousAngle = angles.inner[angles.getCount() - 1];

                                    double previousRotatedFontSize = fontSizeToUse;

                                    Rect rotationContainerBounds = new Rect(_actualPanelBounds._left, _actualPanelBounds._top, _actualPanelBounds._width, finalSize.getHeight());
                                    boolean foundRotationCollisions = false;

                                    // For each font size the candidates are tried in order; a
                                    // collision moves to the next angle and running out of angles
                                    // ends the search, while a fit records angle and size, then
                                    // raises the font and starts over at the first angle.
                                    while (fontSizeToUse <= getMaximumFontSize())
                                    {
                                        _labelMap.clear();
                                        fontHeight = calculateFontHeight(fontSizeToUse);
                                        createLabelMap(1, fontSizeToUse, fontHeight, true);

                                        foundRotationCollisions = foundAngledCollisions(_labelMap.inner[0], currentAngle, rotationContainerBounds, fontSizeToUse);

                                        if (foundRotationCollisions)
                                        {
                                            index++;
                                            if (index < angles.getCount())
                                            {
                                                currentAngle = angles.inner[index];
                                            }
                                            else
                                            {
                                                break;
                                            }
                                        }
                                        else
                                        {
                                            previousAngle = currentAngle;

                                            previousRotatedFontSize = fontSizeToUse;
                                            // A user font keeps its size, so its first fitting
                                            // angle is final.
                                            if (!userFont)
                                            {
                                                fontSizeToUse++;

                                                index = 0;
                                                currentAngle = angles.inner[index];
                                            }
                                            else
                                            {
                                                break;
                                            }
                                        }
                                    }

                                    // A collision that ends the search while the font is still at
                                    // the minimum size means no candidate ever fit, so the labels
                                    // are hidden and the method returns at once.
                                    if (foundRotationCollisions)
                                    {
                                        if (fontSizeToUse == minFontSize)
                                        {
                                            hideAllLabels();
                                            setActualFontSize(0);
                                            return finalSize;
                                        }
                                    }

                                    // Applies the largest fitting size and its angle; if the loop
                                    // never ran they are the starting size and the last candidate.
                                    setActualFontSize(previousRotatedFontSize);
                                    setActualAngle(previousAngle);
                                    FontInfo rotatedFont = FontUtil.getFontWithNewFontSize(getFont(), previousRotatedFontSize);
                                    getHorizontalView().arrangeTextblocksWithRotation(rotatedFont, calculateFontHeight(previousRotatedFontSize), availableHeight);

                                }
                                else
                                {
                                    // No candidate angle lies within the limits, so the labels are
                                    // hidden.
                                    hideAllLabels();
                                    setActualFontSize(0);
                                }
                            }
                        }
                    }
                }
            }
        }

        return finalSize;
    }
}
