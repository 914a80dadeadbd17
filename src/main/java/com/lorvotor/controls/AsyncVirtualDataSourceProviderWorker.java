package com.lorvotor.controls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/* Worker that processes queued page requests in a loop, running a limited
 * number of page tasks at a time and retrying failed pages with growing delays.
 */
public class AsyncVirtualDataSourceProviderWorker {
    
    /* initial delay between retries, consecutive delays are double the previous one.
    */
    protected static final int InitialRetryDelay = 200;
    /* max delay to be done between retries.
    */
    protected static final int MaxRetryDelay = 20000;
    /* max simultaneous tasks of page load requests
    */
    protected static final int MaxSimultaneousExecutingTasks = 2;
    
    /**
     * Pending requests. HIGH priority goes to the front and all others to the back, and doWork
     * always takes from the front.
     */
    private LinkedList__1<AsyncDataSourcePageRequest> _requests = new LinkedList__1<AsyncDataSourcePageRequest>(new TypeInfo(AsyncDataSourcePageRequest.class));
    /**
     * Requests whose tasks are running. doWork keeps at most MaxSimultaneousExecutingTasks here.
     */
    private List<AsyncDataSourcePageRequest> _tasks = new ArrayList<AsyncDataSourcePageRequest>();
    /**
     * Guards _requests, _tasks and _waitForChanges.
     */
    protected Object syncLock = new Object();// object for synchronizing the variable data access    
    private boolean _running = true;
        
    /* latch released when changes occur, to wake a waiting work loop
    */
    private CountDownLatch _waitForChanges = null;
    
    public AsyncVirtualDataSourceProviderWorker(AsyncVirtualDataSourceDataProviderWorkerSettings settings) {
        _running = true;
        _pageSizeRequested = settings.getPageSizeRequested();
        // The page size stays at the requested value until a real size is found.
        _actualPageSize = _pageSizeRequested;
        _timeoutMilliseconds = settings.getTimeoutMilliseconds();
        // Weak references let the callback and context be collected. Their getters then return
        // null, as they do after shutdown.
        _pageLoaded = new WeakReference<>(settings.getPageLoaded());
        _executionContext = new WeakReference<>(settings.getExecutionContext());
    }
    
    protected List<AsyncDataSourcePageRequest> getTasks() {
        return _tasks;
    }
    
    // max wait time
    private int _timeoutMilliseconds;
    
    /* Weakly held callback for pages which have had their data loaded.
    */
    private WeakReference _pageLoaded;
    protected DataSourcePageLoadedCallback getPageLoaded() {
        return _pageLoaded == null ? null : (DataSourcePageLoadedCallback) _pageLoaded.get();
    }
    
    /* The requested page size.
    */
    private int _pageSizeRequested;
    
    /* The actual page size we figured out.
    */
    private int _actualPageSize;
    protected int setActualPageSize(int value) {
        return _actualPageSize = value;
    }
    protected int getActualPageSize() {
        return _actualPageSize;
    }
    
    /* The actual data count we figured out, or -1 when unknown.
    */
    private int _actualCount = -1;
    protected int setActualCount(int value) {
        return _actualCount = value;
    }
    protected int getActualCount() {
        return _actualCount;
    }
    
    /* The schema we figured out.
    */
    private DataSourceSchema _actualSchema = null;
    protected DataSourceSchema setActualSchema(DataSourceSchema value) {
        return _actualSchema = value;
    }
    protected DataSourceSchema getActualSchema() {
        return _actualSchema;
    }
    
    /* Flag to note whether we have found out the actual page size.
    */
    private boolean _populatedActualPageSize = false;
    protected boolean setPopulatedActualPageSize(boolean value) {
        return _populatedActualPageSize = value;
    }
    protected boolean getPopulatedActualPageSize() {
        return _populatedActualPageSize;
    }
    
    /* The execution context object used for enqueuing delayed work.
    */
    private WeakReference _executionContext;
    protected DataSourceExecutionContext getExecutionContext() {
        return _executionContext == null ? null : (DataSourceExecutionContext) _executionContext.get();
    }
    
    protected boolean setIsRunning(boolean value) {
        return _running = value;
    }
    public boolean getIsRunning() {
        return _running;
    }
    
    /* Register a request for the worker to process.
    */
    public boolean addPageRequest(int pageIndex, com.lorvotor.controls.DataSourcePageRequestPriority priority) {
        return addPageRequestWithRetry(pageIndex, priority, InitialRetryDelay);
    }
    
    /**
     * Wakes the work loop if it is waiting for changes.
     * Must be called while holding syncLock.
     */
    protected void signalChangesOcurred() {
        // Clearing the field after counting down means each latch is released only once. The next
        // wait creates a new one.
        CountDownLatch waitForChanges = _waitForChanges;
        if (waitForChanges != null) {
            waitForChanges.countDown();
            _waitForChanges = null;
        }
    }
    
    /* Waits until changes are signalled or the timeout elapses,
     * to avoid spinning aggressively.
    */
    protected void awaitChanges() {
        // The latch is published under the lock, so a signal made after this point releases it. A
        // signal made before it is missed, and the timeout bounds the wait instead.
        CountDownLatch newSource = new CountDownLatch(1);
        synchronized (syncLock) {
            _waitForChanges = newSource;
        }
        try {
            // Returns on signal, timeout or interrupt alike. The interrupt is not passed on.
            newSource.await(_timeoutMilliseconds, TimeUnit.MILLISECONDS);
        }
        catch (Exception e) {
        }
    }
    
    /* Add a request at a specific delay.
    */
    public boolean addPageRequestWithRetry(int pageIndex, com.lorvotor.controls.DataSourcePageRequestPriority priority, int retryDelay) {
        synchronized (syncLock) {
            // Checked under the same lock that shutdown uses, so no request is queued after
            // shutdown completes.
            if (getIsShutdown()) {
                return false;
            }
            
            if (priority == DataSourcePageRequestPriority.HIGH) {
                _requests.addFirst(new AsyncDataSourcePageRequest(pageIndex, retryDelay));
            }
            else {
                _requests.addLast(new AsyncDataSourcePageRequest(pageIndex, retryDelay));
            }
            
            signalChangesOcurred();
            
            return true;
        }
    }
    
    /* Removes a page request from the worker.
    */
    public void removePageRequest(int pageIndex) {
        synchronized (syncLock) {
            LinkedListNode__1<AsyncDataSourcePageRequest> toRemove = null;
            
            for (LinkedListNode__1<AsyncDataSourcePageRequest> current = _requests.getFirst(); 
                    (current != null); 
                    current = current.next)
            {
                AsyncDataSourcePageRequest currRequest = current.getValue();
                
                // Only the first pending request with this index is removed. Tasks already running
                // are untouched.
                if (currRequest.getIndex() == pageIndex) {
                    toRemove = current;
                    break;
                }
            }
            
            if (toRemove != null) {
                _requests.remove(toRemove);
            }
            
            // Signals even when nothing was removed.
            signalChangesOcurred();
        }
    }
    
    /* Flag to note we shall stop doing work
    */
    private boolean _isShutdown;
    public boolean setIsShutdown(boolean value) {
        return _isShutdown = value;
    }
    public boolean getIsShutdown() {
        return _isShutdown;
    }
    
    /* Removes all outstanding page requests.
    */
    public void removeAllPageRequests() {
        synchronized (syncLock) {
            _requests.clear();
            
            signalChangesOcurred();
        }
    }
    
    /* Signal worker is being shutdown.
    */
    public void shutdown() {
        synchronized (syncLock) {
            // Dropping the references makes getPageLoaded and getExecutionContext return null from
            // now on. retryIndex then shuts down again.
            _pageLoaded = null;
            _executionContext = null;
            setIsShutdown(true);
            _running = false;
            signalChangesOcurred();
        }
    }
    
    /* Work loop: starts tasks for queued requests, up to MaxSimultaneousExecutingTasks
     * at a time, processes completed tasks, and otherwise waits for changes.
     */
    protected void doWork() {
        /* Initialize local setup.
        */
        initialize();
        do {
            AsyncVirtualDataSourceProviderTaskDataHolder taskDataHolder = null;
            AsyncDataSourcePageRequest []currentTasks = null;
            synchronized (syncLock) {
                /* Check to see if we have anything to do. we will start a new Task if we have that...
                */
                int currActiveTasksCount = _tasks.size();
                // At most one new task starts per pass, and only while fewer than
                // MaxSimultaneousExecutingTasks are running.
                if (_requests.getFirst() != null && 
                        currActiveTasksCount < MaxSimultaneousExecutingTasks)
                {
                    LinkedListNode__1<AsyncDataSourcePageRequest> request = _requests.getFirst();
                    _requests.removeFirst();
                    /* create a page request task workflow
                    */
                    makeTaskForRequest(request.getValue(), request.getValue().getRetryDelay());
                    currActiveTasksCount = _tasks.size();
                }
                
                if (currActiveTasksCount > 0) {
                    // The snapshot is taken under the lock so the tasks can be checked without
                    // holding it.
                    currentTasks = new AsyncDataSourcePageRequest[currActiveTasksCount];
                    for (int i = 0; i < currActiveTasksCount; i++) {
                        currentTasks[i] = _tasks.get(i);
                    }
                    taskDataHolder = getTaskDataHolder();
                    getTasksData(taskDataHolder);
                }
            }
            
            if (currentTasks != null && currentTasks.length > 0) {
                /* Find a completed task, if any.
                */
                int completed = checkAndPotentiallyWaitOnTasks(currentTasks);
                // A shutdown during the check ends the loop before any completed task is handled.
                if (!_running) {
                    return;
                }
                
                if (completed >= 0) {
                    AsyncDataSourcePageRequest completedTask = currentTasks[completed];
                    // Read outside the lock, from data gathered earlier under it.
                    getCompletedTaskData(taskDataHolder, completed);
                    synchronized (syncLock) {
                        _tasks.remove(completedTask);/* Remove the completed task. */
                        
                        removeCompletedTaskData(taskDataHolder, completed);
                    }
                    
                    // Runs outside the lock, so handling a page does not block callers that queue
                    // or remove requests.
                    processCompletedTask(completedTask.getTaskHolder(), completedTask.getRetryDelay(), completedTask.getIndex(), taskDataHolder);
                }
            }
            else {
                // With no running tasks, the loop sleeps until a change is signalled or the
                // timeout passes.
                awaitChanges();
            }
        } while (_running);
    }
    
    /**
     * Creates the task for the given request.
     */
    protected void makeTaskForRequest(AsyncDataSourcePageRequest request, int retryDelay) {}
    
    /**
     * Handles a completed task.
     */
    protected void processCompletedTask(AsyncDataSourcePageTaskHolder task, int retryDelay, int index, AsyncVirtualDataSourceProviderTaskDataHolder taskDataHolder) {}
    
    /* Re-try getting the index.
    */
    protected void retryIndex(int pageIndex, int currentDelay) {
        class RetryIndexClosure
        {
            public int pageIndex;
            public int nextDelay;
        }
        
        RetryIndexClosure closure = new RetryIndexClosure();
        closure.pageIndex = pageIndex;
        // Example: delays go 200, 400, 800 and so on up to 12800, then 25600. Only 25600 exceeds
        // MaxRetryDelay.
        closure.nextDelay = currentDelay * 2;
        
        /* check if the retry delay exceeds the reasonable maximum,
         * in which case the page request is removed.
        */
        if (currentDelay > MaxRetryDelay) {
            removePageRequest(closure.pageIndex);
            return;
        }
        
        // Without an execution context no retry can be scheduled, so the worker shuts down.
        if (_executionContext == null) {
            shutdown();
        }
        else {
            DataSourceExecutionContext context = (DataSourceExecutionContext)Caster.dynamicCast(_executionContext.get(), DataSourceExecutionContext.class);
            
            if (context == null) {
                shutdown();
            }
            else {
                context.executeDelayed(new DataSourceExecutionContextExecuteCallback() {
                            public void invoke() {
                                // The retry goes to the back of the queue as LOW priority and
                                // carries the doubled delay.
                                addPageRequestWithRetry(closure.pageIndex, DataSourcePageRequestPriority.LOW, closure.nextDelay);
                            }
                        }, currentDelay);
            }
        }
    }
    
    /* Checks if we're on a last page.
    */
    protected boolean isLastPage(int pageIndex) {
        // Example: with count 250 and page size 100, page 2 holds 50 and is last, while page 1 is
        // not. An unknown count (-1) is never treated as last.
        return _actualCount >= 0 && _actualCount - _actualPageSize * pageIndex < _actualPageSize;
    }
    
    /* Initialize local variables.
    */
    protected void initialize() {}
    
    /**
     * Creates the holder for the data of the current tasks.
     */
    protected AsyncVirtualDataSourceProviderTaskDataHolder getTaskDataHolder() {
        return null;
    }
    
    /* Gathers the data of the current tasks; called while holding syncLock.
    */
    protected void getTasksData(AsyncVirtualDataSourceProviderTaskDataHolder holder) {}
    
    /**
     * Removes the data of a completed task; called while holding syncLock.
     */
    protected void removeCompletedTaskData(AsyncVirtualDataSourceProviderTaskDataHolder taskDataHolder, int completed) {}
    
    /**
     * Gets the data of a completed task; called outside syncLock.
     */
    protected void getCompletedTaskData(AsyncVirtualDataSourceProviderTaskDataHolder taskDataHolder, int completed) {}
    
    /* Returns the index of the first finished task in currentTasks, or -1 if none are finished.
    */
    protected int checkAndPotentiallyWaitOnTasks(AsyncDataSourcePageRequest[] currentTasks)
    {
        int completed = -1;
        
        for (int i = 0; i < currentTasks.length; i++) {
            // Earlier entries win, and only one completed task is reported per call.
            if (currentTasks[i].getIsDone()) {
                completed = i;
                break;
            }
            
            // The future must be set whenever the isDone flag is false, or this throws.
            if (currentTasks[i].getTaskHolder().getTask().isDone()) {
                completed = i;
                break;
            }
            
            if (currentTasks[i].getTaskHolder().getTask().isCancelled()) {
                completed = i;
                break;
            }
        }
        
        return completed;
    }
}
