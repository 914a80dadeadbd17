package com.lorvotor.controls;

import java.util.Calendar;

/**
 * Arguments for assigning the style of a category item.
 */
abstract class AssigningCategoryStyleEventArgsBase {
    
    /*
     * The range of item indexes from which the category item was made.
     */
    
    public int setStartIndex(int value) {
        return _startIndex = value;
    }
    /**
     * Nothing ties the start and end indexes together, and both stay 0 until set.
     */
    private int _startIndex;
    public int getStartIndex() {
        return _startIndex;
    }
    
    public int setEndIndex(int value) {
        return _endIndex = value;
    }
    private int _endIndex;
    public int getEndIndex() {
        return _endIndex;
    }

    public Calendar setStartDate(Calendar value) {
        return _startDate = value;
    }
    /**
     * Calendar values are stored as given, not copied, so later changes to the passed object show
     * up here. Both dates are null until set.
     */
    private Calendar _startDate;
    public Calendar getStartDate() {
        return _startDate;
    }
    
    public Calendar setEndDate(Calendar value) {
        return _endDate = value;
    }
    private Calendar _endDate;
    public Calendar getEndDate() {
        return _endDate;
    }
    
    /*
     * Handler to query the items contributing to the category item.
     */
    
    public GetCategoryItemsHandler setGetItems(GetCategoryItemsHandler value) {
        return _getItems = value;
    }
    /**
     * Null until assigned, so code reading it must expect no handler.
     */
    private GetCategoryItemsHandler _getItems;
    public GetCategoryItemsHandler getGetItems() {
        return _getItems;
    }
    
    public Brush setFill(Brush value) {
        return _fill = value;
    }
    /**
     * Brushes are stored by reference and start out null.
     */
    private Brush _fill;
    public Brush getFill() {
        return _fill;
    }
    
    public Brush setStroke(Brush value) {
        return _stroke = value;
    }
    private Brush _stroke;
    public Brush getStroke() {
        return _stroke;
    }
    
    public double setOpacity(double value) {
        return _opacity = value;
    }
    /**
     * Defaults to 0 until set and is not clamped to any range.
     */
    private double _opacity;
    public double getOpacity() {
        return _opacity;
    }

    /*
     * Highlighting information for the current item.
     */
    
    public HighlightingInfoImplementation setHighlightingInfo(HighlightingInfoImplementation value) {
        return _highlightingInfo = value;
    }
    private HighlightingInfoImplementation _highlightingInfo;
    public HighlightingInfoImplementation getHighlightingInfo() {
        return _highlightingInfo;
    }
    
    /*
     * The max value of the series highlighting progress values corresponding to the current item.
     */
    
    public double setMaxAllSeriesHighlightingProgress(double value) {
        return _maxAllSeriesHighlightingProgress = value;
    }
    /**
     * Like the sum below, this defaults to 0 until set and is stored without validation.
     */
    private double _maxAllSeriesHighlightingProgress;
    public double getMaxAllSeriesHighlightingProgress() {
        return _maxAllSeriesHighlightingProgress;
    }
    
    /*
     * The sum of the series highlighting progress values corresponding to the current item.
     */
    
    public double setSumAllSeriesHighlightingProgress(double value) {
        return _sumAllSeriesHighlightingProgress = value;
    }
    private double _sumAllSeriesHighlightingProgress;
    public double getSumAllSeriesHighlightingProgress() {
        return _sumAllSeriesHighlightingProgress;
    }
    
    /*
     * Flag indicating if highlighting specific code for aggregated series shall be skipped.
     */
    
    public boolean setHighlightingHandled(boolean value) {
        return _highlightingHandled = value;
    }
    /**
     * Starts false. Only setting it to true asks for the aggregated-series highlighting to be
     * skipped.
     */
    private boolean _highlightingHandled;
    public boolean getHighlightingHandled() {
        return _highlightingHandled;
    }
    
    /*
     * Indicates whether current item has a date range.
     */
    
    public boolean setHasDateRange(boolean value) {
        return _hasDateRange = value;
    }
    private boolean _hasDateRange;
    public boolean getHasDateRange() {
        return _hasDateRange;
    }
    
    /*
     * Indicates whether current item corresponded to a negative value.
     */
    
    public boolean setIsNegativeShape(boolean value) {
        return _isNegativeShape = value;
    }
    private boolean _isNegativeShape;
    public boolean getIsNegativeShape() {
        return _isNegativeShape;
    }

    /*
     * Indicates whether current item is a thumbnail.
     */
    
    public boolean setIsThumbnail(boolean value) {
        return _isThumbnail = value;
    }
    private boolean _isThumbnail;
    public boolean getIsThumbnail() {
        return _isThumbnail;
    }
}
