package com.lorvotor.controls;

/**
 * Settings object for setup of an AsyncVirtualDataSourceProviderWorker object.
 */
public class AsyncVirtualDataSourceDataProviderWorkerSettings {
    /**
     * Gets or sets the page size the worker will try to load data for.
     */
    public int setPageSizeRequested(int value) {
        return _pageSizeRequested = value;
    }
    /**
     * The worker copies this value and the timeout once, at construction. Later changes do not
     * reach an existing worker.
     */
    private int _pageSizeRequested;
    public int getPageSizeRequested()
    {
        return _pageSizeRequested;
    }

    /**
     * Gets or sets the timeout the worker waits for changes.
     */
    public int setTimeoutMilliseconds(int value) {
        return _timeoutMilliseconds = value;
    }
    private int _timeoutMilliseconds;
    public int getTimeoutMilliseconds() {
        return _timeoutMilliseconds;
    }

    /**
     * Gets or sets the callback the worker uses when page data has been loaded.
     */
    public DataSourcePageLoadedCallback setPageLoaded(DataSourcePageLoadedCallback value) {
        return _pageLoaded = value;
    }
    /**
     * The worker holds this callback and the execution context only weakly, so the caller must
     * keep them reachable.
     */
    private DataSourcePageLoadedCallback _pageLoaded;
    public DataSourcePageLoadedCallback getPageLoaded() {
        return _pageLoaded;
    }

    /**
     * Gets or sets the DataSourceExecutionContext the worker uses to execute its operations.
     */
    public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value) {
        return _executionContext = value;
    }
    private DataSourceExecutionContext _executionContext;
    public DataSourceExecutionContext getExecutionContext() {
        return _executionContext;
    }
}
