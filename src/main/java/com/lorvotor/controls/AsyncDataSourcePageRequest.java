package com.lorvotor.controls;

/**
 * An async data source page request.
 */
public class AsyncDataSourcePageRequest {
    
    /**
     * Null until set.
     */
    private AsyncDataSourcePageTaskHolder _pageTask;
    /**
     * Starts false. The worker treats a request with this flag set as finished even if its future
     * has not completed.
     */
    private boolean _isDone = false;
    
    /**
     * Creates an async data source page request.
     * @param index The request page index.
     * @param retryDelay The initial retry delay for the request.
     */
    public AsyncDataSourcePageRequest(int index, int retryDelay) {
        _index = index;
        // The worker passes 200 ms for new requests, and retryIndex doubles the delay on each
        // retry.
        _retryDelay = retryDelay;
    }
    
    /**
     * Gets or sets the request index.
     */
    public int setIndex(int value) {
        return _index = value;
    }
    private int _index;
    public int getIndex() {
        return _index;
    }

    /**
     * Gets or sets the request retry delay.
     */
    public int setRetryDelay(int value) {
        return _retryDelay = value;
    }
    private int _retryDelay;
    public int getRetryDelay() {
        return _retryDelay;
    }
    
    /**
     * Gets or sets the request task holder.
     */
    public AsyncDataSourcePageTaskHolder setTaskHolder(AsyncDataSourcePageTaskHolder value) {
        return _pageTask = value;
    }
    public AsyncDataSourcePageTaskHolder getTaskHolder() {
        return _pageTask;
    }

    /**
     * Gets or sets if the request is done.
     */
    public boolean setIsDone(boolean value) {
        return _isDone = value;
    }
    public boolean getIsDone() {
        return _isDone;
    }
}
