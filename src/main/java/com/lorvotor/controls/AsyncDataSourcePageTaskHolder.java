package com.lorvotor.controls;

import java.util.concurrent.Future;

/**
 * Holds the future of an AsyncDataSourcePageRequest.
 */
public class AsyncDataSourcePageTaskHolder {
    /**
     * Raw Future that is null until set. The worker polls it with isDone and isCancelled.
     */
    private Future _task;
    
    /**
     * Gets or sets the future for the holder.
     */
    public Future setTask(Future value) {
        return _task = value;
    }
    public Future getTask() {
        return _task;
    }
}
