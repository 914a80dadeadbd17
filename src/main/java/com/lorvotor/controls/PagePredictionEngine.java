/*
 * Picks which pages of a paged data source to keep as prefetch candidates, using the requested
 * visible index range and how fast the first visible index is moving. Setters raise
 * PropertyChanged only on a real change, and propertyUpdatedOverride then reacts: range changes
 * queue an update, page size or full count changes reset state, and a new execution context queues
 * a coalesced update. Each update samples the first index and reads the velocity. It adds visible
 * pages at high priority and pages ahead at normal priority, then re-checks held candidates,
 * reporting adds and removals to the sink. Nonzero velocity schedules another pass.
 */
package com.lorvotor.controls;

class PagePredictionEngine implements INotifyPropertyChanged
{
    /**
     * Last velocity read from the tracker. The checks multiply it by seconds to get an index
     * distance, so a positive value means the first visible index is rising toward later pages,
     * and zero means no outward scan happens.
     */
    private double _currentVelocity;
    private DataSourceExecutionContext _executionContext;
    /**
     * Highest page index that evaluatePage accepts, inclusive. Only resetState sets it, and only
     * when full count and page size are both positive; otherwise it keeps its previous value,
     * which starts at 0.
     */
    private int _maxPage;
    public static final String ExecutionContextPropertyName = "ExecutionContext";
    private int _firstVisibleIndexRequested = 0;
    public static final String FirstVisibleIndexRequestedPropertyName = "FirstVisibleIndexRequested";
    private int _lastVisibleIndexRequested = 0;
    public static final String LastVisibleIndexRequestedPropertyName = "LastVisibleIndexRequested";
    /**
     * -1 marks page size as unset, and update does nothing until neither this nor the full count
     * is -1.
     */
    private int _pageSize = -1;
    public static final String PageSizePropertyName = "PageSize";
    private int _fullCount = -1;
    public static final String FullCountPropertyName = "FullCount";
    private int _pageVisibilityDisplayThresholdMilliseconds = 500;
    public static final String PageVisibilityDisplayThresholdMillisecondsPropertyName = "PageVisibilityDisplayThresholdMilliseconds";
    private int _fetchAheadMilliseconds = 1000;
    public static final String FetchAheadMillisecondsPropertyName = "FetchAheadMilliseconds";
    private int _maximumPageCandidates = 8;
    public static final String MaximumPageCandidatesPropertyName = "MaximumPageCandidates";
    private IPageCandidatesSink _pageCandidatesSink = null;
    public static final String PageCandidatesSinkPropertyName = "PageCandidatesSink";
    
    public PagePredictionEngine()
    {
        // Held candidates, keyed by page index with the same index as the value. A page goes in
        // here only after the sink accepts it.
        _candidates = new FastIterationDictionary__2<Object, java.lang.Integer>(new TypeInfo(Object.class), new TypeInfo(Integer.class));
        _toRemove = new IntList();
        _toConsider = new IntList();
        _velocityTracker = new DataSourceVelocityTracker();
    }
    
    public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value)
    {
        DataSourceExecutionContext oldValue = _executionContext;
        _executionContext = value;
        // Every setter below follows this pattern: the event and propertyUpdatedOverride run only
        // when the stored value actually changes, so setting an equal value is a no-op, and the
        // argument is returned either way.
        if (oldValue != _executionContext) this.onPropertyUpdated(ExecutionContextPropertyName, oldValue, _executionContext);
        return value;
    }
    
    public DataSourceExecutionContext getExecutionContext()
    {
        return _executionContext;
    }
    
    public int setFirstVisibleIndexRequested(int value)
    {
        int oldValue = _firstVisibleIndexRequested;
        _firstVisibleIndexRequested = value;
        if (oldValue != _firstVisibleIndexRequested) this.onPropertyUpdated(FirstVisibleIndexRequestedPropertyName, oldValue, _firstVisibleIndexRequested);
        return value;
    }
    
    public int getFirstVisibleIndexRequested()
    {
        return _firstVisibleIndexRequested;
    }
    
    public int setLastVisibleIndexRequested(int value)
    {
        int oldValue = _lastVisibleIndexRequested;
        _lastVisibleIndexRequested = value;
        if (oldValue != _lastVisibleIndexRequested) this.onPropertyUpdated(LastVisibleIndexRequestedPropertyName, oldValue, _lastVisibleIndexRequested);
        return value;
    }
    
    public int getLastVisibleIndexRequested()
    {
        return _lastVisibleIndexRequested;
    }
    
    public int setPageSize(int value)
    {
        int oldValue = _pageSize;
        _pageSize = value;
        if (oldValue != _pageSize) this.onPropertyUpdated(PageSizePropertyName, oldValue, _pageSize);
        return value;
    }
    
    public int getPageSize()
    {
        return _pageSize;
    }
    
    public int setFullCount(int value)
    {
        int oldValue = _fullCount;
        _fullCount = value;
        if (oldValue != _fullCount) this.onPropertyUpdated(FullCountPropertyName, oldValue, _fullCount);
        return value;
    }
    
    public int getFullCount()
    {
        return _fullCount;
    }
    
    public int setPageVisibilityDisplayThresholdMilliseconds(int value)
    {
        int oldValue = _pageVisibilityDisplayThresholdMilliseconds;
        _pageVisibilityDisplayThresholdMilliseconds = value;
        if (oldValue != _pageVisibilityDisplayThresholdMilliseconds) this.onPropertyUpdated(PageVisibilityDisplayThresholdMillisecondsPropertyName, oldValue, _pageVisibilityDisplayThresholdMilliseconds);
        return value;
    }
    
    public int getPageVisibilityDisplayThresholdMilliseconds()
    {
        return _pageVisibilityDisplayThresholdMilliseconds;
    }
    
    public int setFetchAheadMilliseconds(int value)
    {
        int oldValue = _fetchAheadMilliseconds;
        _fetchAheadMilliseconds = value;
        if (oldValue != _fetchAheadMilliseconds) this.onPropertyUpdated(FetchAheadMillisecondsPropertyName, oldValue, _fetchAheadMilliseconds);
        return value;
    }
    
    public int getFetchAheadMilliseconds()
    {
        return _fetchAheadMilliseconds;
    }
    
    public int setMaximumPageCandidates(int value)
    {
        int oldValue = _maximumPageCandidates;
        _maximumPageCandidates = value;
        if (oldValue != _maximumPageCandidates) this.onPropertyUpdated(MaximumPageCandidatesPropertyName, oldValue, _maximumPageCandidates);
        return value;
    }
    
    public int getMaximumPageCandidates()
    {
        return _maximumPageCandidates;
    }
    
    public IPageCandidatesSink setPageCandidatesSink(IPageCandidatesSink value)
    {
        IPageCandidatesSink oldValue = _pageCandidatesSink;
        _pageCandidatesSink = value;
        if (oldValue != _pageCandidatesSink) this.onPropertyUpdated(PageCandidatesSinkPropertyName, oldValue, _pageCandidatesSink);
        return value;
    }
    
    public IPageCandidatesSink getPageCandidatesSink()
    {
        return _pageCandidatesSink;
    }
    
    protected void onPropertyUpdated(String propertyName, Object oldValue, Object newValue)
    {
        if (this.getPropertyChanged() != null)
        {
            this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
        }
        this.propertyUpdatedOverride(propertyName, oldValue, newValue);
    }
    
    @Override
    public void setPropertyChanged(PropertyChangedEventHandler value)
    {
        propertyChanged = value;
    }
    
    @Override
    public PropertyChangedEventHandler getPropertyChanged()
    {
        return propertyChanged;
    }
    
    public PropertyChangedEventHandler propertyChanged = null;
    
    /**
     * Changes to the display threshold, fetch-ahead window, candidate limit or sink only raise the
     * event and take effect on the next update pass. Switching on these names works because the
     * name fields are compile-time constants.
     */
    protected void propertyUpdatedOverride(String propertyName, Object oldValue, Object newValue)
    {
        switch (propertyName)
        {
            case FirstVisibleIndexRequestedPropertyName:
            case LastVisibleIndexRequestedPropertyName:
                this.onDesiredVisibleRangeChanged();
                break;
            case ExecutionContextPropertyName:
                this.onExecutionContextChanged();
                break;
            case FullCountPropertyName:
                this.resetState();
                break;
            case PageSizePropertyName:
                this.resetState();
                break;
        }
    }
    
    private void resetState()
    {
        // Velocity history and current velocity are cleared so the next update does not use
        // movement sampled before the reset.
        _velocityTracker.clear();
        _currentVelocity = 0;
        // Live values are copied into a local list first because removeCandidate changes
        // _candidates. Entries flagged in the removed list are skipped, and each removal is
        // reported to the sink.
        IntList toRemove = new IntList();
        for (int i = 0; i < _candidates.getValueList().getCount(); i++)
        {
            if (!(_candidates.getRemovedList().inner)[i])
            {
                toRemove.add((_candidates.getValueList().inner)[i]);
            }
        }
        for (int j = 0; j < toRemove.getCount(); j++)
        {
            this.removeCandidate((toRemove.inner)[j]);
        }
        if (this.getFullCount() > 0 && this.getPageSize() > 0)
        {
            // Rounds up so a partial last page counts: 95 items at 10 per page give ceil(9.5) =
            // 10.
            _maxPage = (int)Math.ceil((double)this.getFullCount() / this.getPageSize());
        }
    }
    
    private void onExecutionContextChanged()
    {
        this.enqueueUpdate();
    }
    
    public void enqueueUpdate()
    {
        // The flag keeps at most one normalUpdate queued. With no execution context nothing is
        // queued and the flag stays false, so a later call can still queue one.
        if (!_updateEnqueued && this.getExecutionContext() != null)
        {
            _updateEnqueued = true;
            this.getExecutionContext().enqueueAction(new DataSourceExecutionContextExecuteCallback(this, "Lorvotor.Controls.DataSource.Implementation.PagePredictionEngine.NormalUpdate")
            {
                @Override
                public void invoke()
                {
                    PagePredictionEngine.this.normalUpdate();
                }
            });
        }
    }
    
    private boolean _updateEnqueued = false;
    
    private void normalUpdate()
    {
        // Cleared before update runs so that a change during or after this pass can queue a new
        // update.
        _updateEnqueued = false;
        this.update();
    }
    
    private void update()
    {
        if (_fullCount == -1 || _pageSize == -1)
        {
            return;
        }
        // The new sample is tracked before the velocity is read, and the velocity is stored before
        // candidates are judged, because every check below uses it.
        this.enqueueTopPosition();
        this.updateCurrentVelocity();
        this.updatePageCandidates();
        // Keep re-checking while the view is still moving.
        if (_currentVelocity != 0)
        {
            this.enqueueSpeedCheck();
        }
    }
    
    private void speedCheckUpdate()
    {
        _speedCheckEnqueued = false;
        this.update();
    }
    
    private boolean _speedCheckEnqueued = false;
    
    private void enqueueSpeedCheck()
    {
        if (!_speedCheckEnqueued && this.getExecutionContext() != null)
        {
            // The flag keeps one speed check pending at a time. speedCheckUpdate clears it before
            // calling update, which schedules the next check while velocity stays nonzero, so
            // passes repeat until the tracker reports zero.
            _speedCheckEnqueued = true;
            this.getExecutionContext().executeDelayed(new DataSourceExecutionContextExecuteCallback(this, "Lorvotor.Controls.DataSource.Implementation.PagePredictionEngine.SpeedCheckUpdate")
            {
                @Override
                public void invoke()
                {
                    PagePredictionEngine.this.speedCheckUpdate();
                }
            }, 0);
        }
    }
    
    private void updatePageCandidates()
    {
        // Pages come from floor(index / pageSize), so with page size 10 and indexes 25..34 the
        // visible pages are 2 and 3.
        int firstPage = this.getFirstVisiblePage();
        int lastPage = this.getLastVisiblePage();
        int currentPage;
        boolean notDone = true;
        for (int i = firstPage; i <= lastPage; i++)
        {
            currentPage = i;
            // After the loop, notDone holds only the result for lastPage, and that decides whether
            // an outward scan starts in either direction. If firstPage exceeds lastPage the loop
            // is skipped and notDone stays true.
            notDone = this.evaluatePage(currentPage, DataSourcePageRequestPriority.HIGH);
        }
        currentPage = lastPage;
        // Forward movement scans from lastPage+1 upward and backward movement from firstPage-1
        // downward. Each scan stops at the first page evaluatePage rejects, and every page past
        // _maxPage or below 0 is rejected, so a scan ends.
        if (_currentVelocity > 0)
        {
            while (notDone)
            {
                currentPage++;
                notDone = this.evaluatePage(currentPage, DataSourcePageRequestPriority.NORMAL);
            }
        }
        else if (_currentVelocity < 0)
        {
            currentPage = firstPage;
            while (notDone)
            {
                currentPage--;
                notDone = this.evaluatePage(currentPage, DataSourcePageRequestPriority.NORMAL);
            }
        }
        this.reEvaluateCandidates();
    }
    
    private void reEvaluateCandidates()
    {
        // Live keys are copied into _toConsider first because evaluatePage may remove candidates
        // while the loop runs.
        _toConsider.clear();
        List__1<java.lang.Object> keyList =_candidates.getKeyList();
        int keyCount =_candidates.getKeyList().getCount();
        List__1<java.lang.Boolean> removeList =_candidates.getRemovedList();
        for (int i = 0; i < keyCount; i++)
        {
            if (!(removeList.inner)[i])
            {
                int pageIndex = (java.lang.Integer)(keyList.inner)[i];
                _toConsider.add(pageIndex);
            }
        }
        for (int j = 0; j < _toConsider.getCount(); j++)
        {
            this.evaluatePage((_toConsider.inner)[j], DataSourcePageRequestPriority.NORMAL);
        }
    }
    
    private boolean evaluatePage(int currentPage, DataSourcePageRequestPriority priority)
    {
        boolean result = false;
        if (currentPage < 0 || currentPage > _maxPage)
        {
            return result;
        }
        // The first check that matches removes the page, which does nothing if the page isn't
        // held. The too-short check comes first, so even a visible page is dropped when fast
        // movement will carry the view past it within the display threshold.
        if (this.pageWillBeVisibleTooShortATime(currentPage))
        {
            this.removeCandidate(currentPage);
        }
        else if (this.pageWontBeVisibleWithinTimeFrame(currentPage, this.getFetchAheadMilliseconds()))
        {
            this.removeCandidate(currentPage);
        }
        else if (this.tooManyPageCandidates())
        {
            this.removeCandidate(currentPage);
        }
        else
        {
            this.addCandidate(currentPage, priority);
            // true is returned even when the sink is null or declines, so the outward scans keep
            // going in that case.
            result = true;
        }
        return result;
    }
    
    private void addCandidate(int currentPage, DataSourcePageRequestPriority priority)
    {
        // A page is recorded only if it is new, the sink exists and the sink's addCandidate
        // returns true. With no sink, nothing is ever recorded.
        if (!_candidates.containsKey(currentPage))
        {
            if (_pageCandidatesSink != null)
            {
                if (_pageCandidatesSink.addCandidate(currentPage, priority))
                {
                    _candidates.add(currentPage, currentPage);
                }
            }
        }
    }
    
    public void removeCandidate(int currentPage)
    {
        // The sink hears about a removal only for pages that were actually held, so calling this
        // for an unknown page does nothing.
        if (_candidates.containsKey(currentPage))
        {
            _candidates.remove(currentPage);
            if (_pageCandidatesSink != null)
            {
                _pageCandidatesSink.removeCandidate(currentPage);
            }
        }
    }
    
    private boolean tooManyPageCandidates()
    {
        return _candidates.getCount() >= this.getMaximumPageCandidates();
    }
    
    /**
     * Example with a 1000 ms window and velocity 20: the distance is 20, and last visible index 34
     * gives threshold 54. Page 5 (start 50) counts as reachable and page 6 (start 60) does not. At
     * zero velocity the second branch uses the first index as the threshold, so any page ending at
     * or after it counts as reachable.
     */
    private boolean pageWontBeVisibleWithinTimeFrame(int currentPage, int fetchAheadMilliseconds)
    {
        boolean result;
        double fetchAheadSeconds = fetchAheadMilliseconds / 1000.0;
        double visibilityDistance = fetchAheadSeconds * _currentVelocity;
        if (this.pageIsVisible(currentPage))
        {
            result = false;
        }
        else
        {
            double threshold;
            if (visibilityDistance > 0)
            {
                threshold = visibilityDistance + this.getLastVisibleIndexRequested();
                if (threshold >= this.getPageSize() * currentPage)
                {
                    return false;
                }
            }
            else
            {
                threshold = this.getFirstVisibleIndexRequested() + visibilityDistance;
                if (threshold <= this.getPageSize() * currentPage + this.getPageSize())
                {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }
    
    private boolean pageIsVisible(int currentPage)
    {
        // pageEnd is the first index of the next page and both comparisons are inclusive. With
        // page size 10 and first visible index 30, page 2 (20..30) still counts as visible.
        int pageStart = currentPage * this.getPageSize();
        int pageEnd = pageStart + this.getPageSize();
        return this.getLastVisibleIndexRequested() >= pageStart && this.getFirstVisibleIndexRequested() <= pageEnd;
    }
    
    /**
     * Example with a 500 ms threshold and velocity 100: the distance is 50, and first visible
     * index 25 gives threshold 75. Page 3 (ending at 40) is too short and page 7 (ending at 80) is
     * not. At zero velocity the threshold is the last visible index, so every page starting after
     * it is flagged.
     */
    private boolean pageWillBeVisibleTooShortATime(int currentPage)
    {
        boolean result = true;
        double visibilitySeconds = this.getPageVisibilityDisplayThresholdMilliseconds() / 1000.0;
        double visibilityDistance = visibilitySeconds * _currentVelocity;
        double threshold;
        if (visibilityDistance > 0)
        {
            threshold = visibilityDistance + this.getFirstVisibleIndexRequested();
            if (threshold > this.getPageSize() * currentPage + this.getPageSize())
            {
                return result;
            }
        }
        else
        {
            threshold = this.getLastVisibleIndexRequested() + visibilityDistance;
            if (threshold < this.getPageSize() * currentPage)
            {
                return result;
            }
        }
        return false;
    }
    
    private int getFirstVisiblePage()
    {
        return (int)Math.floor((double)this.getFirstVisibleIndexRequested() / this.getPageSize());
    }
    
    private int getLastVisiblePage()
    {
        return (int)Math.floor((double)this.getLastVisibleIndexRequested() / this.getPageSize());
    }
    
    private void updateCurrentVelocity()
    {
        _currentVelocity = _velocityTracker.getVelocity().getY();
    }
    
    private void enqueueTopPosition()
    {
        // X is fixed at 0, so the tracker only sees movement of the first visible index, which the
        // velocity read takes from Y.
        _velocityTracker.trackPoint(new Point(0, this.getFirstVisibleIndexRequested()));
    }
    
    private FastIterationDictionary__2<Object, java.lang.Integer> _candidates;
    IntList _toRemove;
    private IntList _toConsider;
    private DataSourceVelocityTracker _velocityTracker;
    
    protected void onDesiredVisibleRangeChanged()
    {
        // Unlike enqueueUpdate, no flag guards this, so each change to either index queues its own
        // update. With no execution context the change is only stored.
        if (this.getExecutionContext() != null)
        {
            this.getExecutionContext().enqueueAction(new DataSourceExecutionContextExecuteCallback(this, "Lorvotor.Controls.DataSource.Implementation.PagePredictionEngine.Update")
            {
                @Override
                public void invoke()
                {
                    PagePredictionEngine.this.update();
                }
            });
        }
    }
}
