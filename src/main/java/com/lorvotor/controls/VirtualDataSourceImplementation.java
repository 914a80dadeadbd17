/*
 * Presents a paged view over a virtual data provider. Items are served only from pages held in a
 * size-bounded LRU cache keyed by page index, and any index whose page is not cached reads as a
 * null placeholder. A PagePredictionEngine gets the visible range, count and page size through
 * propertyUpdatedOverride and calls back addCandidate and removeCandidate. Candidates are tracked
 * in a dictionary and forwarded to the actual data provider as page requests. Loaded pages come
 * back through the provider's page-loaded callback and are handed to the execution context when
 * there is one. They are then cached, dropped from the candidates and reported to the update
 * notifier as an actualized range, while refresh clears the cache and requests the outstanding
 * candidates again.
 */
package com.lorvotor.controls;

/**
 * Virtual (paged) DataSource implementation.
 */
class VirtualDataSourceImplementation
	extends BaseDataSourceImplementation
	implements IPageCandidatesSink
{
	/**
	 * The property name for the DataProvider property.
	 */
	public static final String DataProviderPropertyName = "DataProvider";

	/**
	 * The property name for the ActualDataProvider property.
	 */
	public static final String ActualDataProviderPropertyName = "ActualDataProvider";

	/**
	 * The property name for the PageSizeRequested property.
	 */
	public static final String PageSizeRequestedPropertyName = "PageSizeRequested";

	/**
	 * The property name for the MaxCachedPages property.
	 */
	public static final String MaxCachedPagesPropertyName = "MaxCachedPages";

	/**
	 * The property name for the ActualPageSize property.
	 */
	public static final String ActualPageSizePropertyName = "ActualPageSize";

	/**
	 * Passed on to the provider; any change to it also overwrites the actual page size through the
	 * PageSizeRequested case below.
	 */
	private int _pageSizeRequested;

	/**
	 * Loaded pages keyed by boxed page index; whether a key is present is what separates real
	 * items from placeholders everywhere in this class.
	 */
	private LRUCache__2<Object, DataSourcePage> _actualPages;

	/**
	 * Page indices requested but not yet received; key and value are both the page index, so the
	 * values can be sent again as requests after a refresh.
	 */
	private Dictionary__2<Object, Integer> _pageCandidates;

	/**
	 * Used for all index arithmetic (page = index / size, offset = index % size); the provider may
	 * replace it when the first page after a reset arrives.
	 */
	private int _actualPageSize;

	private int _maxCachedPages;

	private IExternalVirtualDataSource _externalVirtualDataSource;

	private PagePredictionEngine _predictionEngine;

	private DataSourceVirtualDataProvider _dataProvider;

	private DataSourceVirtualDataProvider _actualDataProvider;

	/**
	 * True only while refreshInternalOverride clears items, so that clear does not queue another
	 * auto refresh in the middle of the refresh.
	 */
	private boolean _dontQueueOnClear;

	/**
	 * A value which indicates whether the actual page size has been populated (by the data provider) at a time other than when we are 
	 * resetting to initial states (such as refresh or a property change).
	 */
	protected boolean actualPageSizePopulated;

	public VirtualDataSourceImplementation()
	{
		this._pageSizeRequested = 50;
		this._maxCachedPages = 200;
		this.actualPageSizePopulated = false;
		this._actualPageSize = 50;
		// The cache capacity of 200 matches the _maxCachedPages default, so the two agree before
		// any MaxCachedPages change is raised.
		this._actualPages = new LRUCache__2<Object, DataSourcePage>(new TypeInfo(Object.class), new TypeInfo(DataSourcePage.class), 200);
		this._pageCandidates = new Dictionary__2<Object, Integer>(new TypeInfo(Object.class), new TypeInfo(Integer.class));
		setPredictionEngine(new PagePredictionEngine());

		// setPredictionEngine raises no property update, so the engine is wired to this sink and
		// given the current page size and execution context here; later changes reach it through
		// propertyUpdatedOverride.
		getPredictionEngine().setPageCandidatesSink(this);
		getPredictionEngine().setPageSize(getActualPageSize());
		getPredictionEngine().setExecutionContext(getExecutionContext());
	}

	protected PagePredictionEngine setPredictionEngine(PagePredictionEngine value)
	{
		this._predictionEngine = value;
		return value;
	}

	protected PagePredictionEngine getPredictionEngine()
	{
		return this._predictionEngine;
	}

	@Override
	protected DataSourceDataProvider getActualBaseDataProvider()
	{
		// Base logic reads the lazily resolved actual provider through this, not the user-set
		// DataProvider.
		return getActualDataProvider();
	}

	/**
	 * The data provider to use for the DataSource. Changes to the user-specified data provider will reset the actual data provider and reperform queries using existing
	 * pagination settings.
	 */
	public DataSourceVirtualDataProvider setDataProvider(DataSourceVirtualDataProvider value)
	{
		DataSourceVirtualDataProvider oldValue = this._dataProvider;
		this._dataProvider = value;
		// An update is raised only when the reference changes, so setting the same provider again
		// triggers no re-query.
		if (oldValue != this._dataProvider)
		{
			onPropertyUpdated(DataProviderPropertyName, oldValue, this._dataProvider);
		}
		return value;
	}

	public DataSourceVirtualDataProvider getDataProvider()
	{
		return this._dataProvider;
	}

	public DataSourceVirtualDataProvider setActualDataProvider(DataSourceVirtualDataProvider value)
	{
		DataSourceVirtualDataProvider oldValue = this._actualDataProvider;
		this._actualDataProvider = value;
		if (oldValue != this._actualDataProvider)
		{
			onPropertyUpdated(ActualDataProviderPropertyName, oldValue, this._actualDataProvider);
		}
		return value;
	}

	/**
	 * The actual data provider to use for the DataSource. Query executions will be performed using this data provider. Changes to the user-specified data provider will
	 * reset the ActualDataProvider to the new data provider, and this property will be updated.
	 */
	public DataSourceVirtualDataProvider getActualDataProvider()
	{
		// On first read with no actual provider, the external virtual data source is asked; if it
		// also yields null, resolution is tried again on every later call.
		if (this._actualDataProvider == null)
		{
			setActualDataProvider(resolveDataProvider());
		}

		return this._actualDataProvider;
	}

	/**
	 * The requested page size.
	 */
	public int setPageSizeRequested(int value)
	{
		int oldValue = this._pageSizeRequested;
		this._pageSizeRequested = value;
		if (oldValue != this._pageSizeRequested)
		{
			onPropertyUpdated(PageSizeRequestedPropertyName, oldValue, this._pageSizeRequested);
		}
		return value;
	}

	public int getPageSizeRequested()
	{
		return this._pageSizeRequested;
	}

	/**
	 * Clears the cached pages
	 */
	protected void resetCache()
	{
		if (getExternalVirtualDataSource() != null)
		{
			// The external source's cache is cleared before the local page cache on every reset.
			getExternalVirtualDataSource().resetCache();
		}

		resetCacheOverride();
	}

	/**
	 * Derived classes can override this method to change how the cached pages are cleared.
	 */
	protected void resetCacheOverride()
	{
		// Only loaded pages are dropped; pending entries in _pageCandidates survive so a refresh
		// can request them again.
		this._actualPages.clear();
	}

	/**
	 * The maximum number of pages to cache in memory
	 */
	public int setMaxCachedPages(int value)
	{
		int oldValue = this._maxCachedPages;
		this._maxCachedPages = value;
		if (oldValue != this._maxCachedPages)
		{
			onPropertyUpdated(MaxCachedPagesPropertyName, oldValue, this._maxCachedPages);
		}
		return value;
	}

	public int getMaxCachedPages()
	{
		return this._maxCachedPages;
	}

	/**
	 * The actual page size.
	 */
	public int setActualPageSize(int value)
	{
		int oldValue = this._actualPageSize;
		this._actualPageSize = value;
		if (oldValue != this._actualPageSize)
		{
			onPropertyUpdated(ActualPageSizePropertyName, oldValue, this._actualPageSize);
		}
		return value;
	}

	public int getActualPageSize()
	{
		return this._actualPageSize;
	}

	/**
	 * External virtual data source used to resolve the data provider. Setting it re-resolves the actual data provider.
	 */
	public IExternalVirtualDataSource setExternalVirtualDataSource(IExternalVirtualDataSource value)
	{
		// Assigned without a change check, so setting the same source again still re-resolves; the
		// result overwrites any actual provider taken from DataProvider, and ActualDataProvider is
		// raised only if it differs.
		this._externalVirtualDataSource = value;

		setActualDataProvider(resolveDataProvider());

		return value;
	}

	public IExternalVirtualDataSource getExternalVirtualDataSource()
	{
		return this._externalVirtualDataSource;
	}

	/**
	 * Resolves the data provider from the external virtual data source, or null if there is none.
	 */
	protected DataSourceVirtualDataProvider resolveDataProvider()
	{
		return (getExternalVirtualDataSource() == null) ? null : getExternalVirtualDataSource().resolveDataProvider();
	}

	@Override
	protected void propertyUpdatedOverride(String propertyName, Object oldValue, Object newValue)
	{
		// Base handling always runs first; a null property name stops here.
		super.propertyUpdatedOverride(propertyName, oldValue, newValue);

		if (propertyName == null)
		{
			return;
		}

		// Besides this class's own names, the switch reacts to literal property names not declared
		// in this class.
		switch (propertyName)
		{
			case DataProviderPropertyName:
				// Copying the user provider into the actual provider raises ActualDataProvider
				// when it differs, which wires up the new provider below.
				setActualDataProvider(getDataProvider());

				this.queueAutoRefresh();

				break;
			case "ExecutionContext":
				getPredictionEngine().setExecutionContext(getExecutionContext());

				break;
			case ActualDataProviderPropertyName:
				// The provider receives the requested page size and a page-loaded callback that
				// routes each loaded page to dataProvider_PageLoaded.
				if (getActualDataProvider() != null)
				{
					getActualDataProvider().setPageSizeRequested(getPageSizeRequested());
					getActualDataProvider().setPageLoaded(new DataSourcePageLoadedCallback(this, "Lorvotor.Controls.DataSource.Implementation.VirtualDataSource.DataProvider_PageLoaded")
					{
						@Override
						public void invoke(DataSourcePage page, int currentFullCount, int actualPageSize)
						{
							dataProvider_PageLoaded(page, currentFullCount, actualPageSize);
						}
					});
				}

				this.queueAutoRefresh();

				break;
			case PageSizeRequestedPropertyName:
				// A new requested size resets the actual size, which raises ActualPageSize and
				// pushes it into the prediction engine; a later loaded page may still replace it.
				setActualPageSize(getPageSizeRequested());
				if (getActualDataProvider() != null)
				{
					getActualDataProvider().setPageSizeRequested(getPageSizeRequested());
				}
				this.queueAutoRefresh();
				break;
			case ActualPageSizePropertyName:
				getPredictionEngine().setPageSize(getActualPageSize());

				this.queueAutoRefresh();

				break;
			case "FirstVisibleIndexRequested":
				getPredictionEngine().setFirstVisibleIndexRequested(getFirstVisibleIndexRequested());

				break;
			case "LastVisibleIndexRequested":
				getPredictionEngine().setLastVisibleIndexRequested(getLastVisibleIndexRequested());

				break;
			case "ActualCount":
				// Keeps the engine's full count in step with the item count reported by the
				// provider, then queues an auto refresh.
				getPredictionEngine().setFullCount(getActualCount());

				this.queueAutoRefresh();

				break;
			case MaxCachedPagesPropertyName:
				// The cache capacity follows MaxCachedPages whenever that property changes.
				this._actualPages.setMaxItems(getMaxCachedPages());
				break;
		}
	}

	private void dataProvider_PageLoaded(DataSourcePage page, int currentFullCount, final int actualPageSize)
	{
		// The arguments are copied into a PageLoadedState that the callback reads when the
		// execution context runs it.
		PageLoadedState state = new PageLoadedState();

		state.page = page;
		state.currentFullCount = currentFullCount;
		state.actualPageSize = actualPageSize;

		DataSourceExecutionContext executionContext = getExecutionContext();
		// With an execution context, the page is handled inside its execute call; without one, it
		// is handled at once on the calling thread.
		if (executionContext != null)
		{
			executionContext.execute(new DataSourceExecutionContextExecuteCallback()
			{
				@Override
				public void invoke()
				{
					receivePage(state.page, state.currentFullCount, state.actualPageSize);
				}
			});
		}
		else
		{
			receivePage(state.page, state.currentFullCount, state.actualPageSize);
		}
	}

	private void receivePage(DataSourcePage page, int currentFullCount, int actualPageSize)
	{
		// The count is updated even when page is null, so a count-only report still raises
		// ActualCount and reaches the prediction engine.
		if (this.getActualCount() != currentFullCount)
		{
			this.setActualCount(currentFullCount);
		}

		if (page != null)
		{
			// The provider's size is adopted only for the first page after a reset. For example,
			// requested 50 and reported 40 makes the actual size 40, so page 2 covers items 80 to
			// 119.
			if (actualPageSize != this.getActualPageSize() && !this.actualPageSizePopulated)
			{
				this.setActualPageSize(actualPageSize);
			}

			this.actualPageSizePopulated = true;

			int pageIndex = page.pageIndex();

			// The page leaves both the engine's and this class's candidate lists, since it no
			// longer needs requesting.
			this.getPredictionEngine().removeCandidate(pageIndex);

			if (this._pageCandidates.containsKey(pageIndex))
			{
				this._pageCandidates.removeKey(pageIndex);
			}

			// Once cached, addCandidate refuses this index for as long as the page stays in the
			// cache.
			this._actualPages.setItem(pageIndex, page);

			DataSourceSchema schema = page.schema();
			if (schema != null)
			{
				// Only a non-null schema replaces the actual schema; pages without one leave it
				// unchanged.
				this.setActualSchema(schema);
			}

			this.notifyPageContentChanged(page);
		}
	}

	private void notifyPageContentChanged(DataSourcePage page)
	{
		if (this.getUpdateNotifier() != null)
		{
			// For page 3 with actual size 50 holding 20 items, startIndex is 150 and the range 150
			// to 169 is reported as actualized.
			int startIndex = page.pageIndex() * this.getActualPageSize();

			// An empty page while the count is zero is reported as a clear instead of a range
			// whose end would be startIndex - 1.
			if (this.getActualCount() == 0 && page.count() == 0)
			{
				this.onClearItems();
			}
			else
			{
				this.getUpdateNotifier().rangeActualized(startIndex, (page.count() + startIndex) - 1);
			}
		}
	}

	private void directlyExecute(DataSourceExecutionContextExecuteCallback callback)
	{
		// Runs the callback at once on the current thread.
		callback.invoke();
	}

	/**
	 * Gets whether the DataSource is virtual. Always true.
	 */
	@Override
	public boolean getIsVirtual()
	{
		return true;
	}

	@Override
	public boolean isPlaceholderItem(int index)
	{
		// Any index whose page is not cached counts as a placeholder, including indices at or past
		// ActualCount.
		int containingPage = this.getContainingPage(index);

		return !this._actualPages.containsKey(containingPage);
	}

	/**
	 * Gets the item at the specified index.
	 */
	@Override
	public Object getItemAtIndex(int index)
	{
		int containingPage = this.getContainingPage(index);

		// An uncached page yields null here; this method does not request it.
		if (!this._actualPages.containsKey(containingPage))
		{
			return null;
		}
		else
		{
			DataSourcePage page = this._actualPages.getItem(containingPage);
			// Offset inside the page: index 123 with size 50 gives page 2 and offset 23.
			return page.getItemAtIndex(index % this.getActualPageSize());
		}
	}

	private int getContainingPage(int index)
	{
		// Floor division in double: 99 / 50 gives page 1, and for a negative index such as -1 it
		// gives page -1 rather than 0.
		return (int)Math.floor((double)index / this.getActualPageSize());
	}

	@Override
	public Object getItemPropertyAtIndex(int index, String valueName)
	{
		int containingPage = this.getContainingPage(index);
		if (!this._actualPages.containsKey(containingPage))
		{
			return null;
		}
		else
		{
			DataSourcePage page = this._actualPages.getItem(containingPage);
			return page.getItemValueAtIndex(index % this.getActualPageSize(), valueName);
		}
	}

	/**
	 * Adds a candidate page and requests it from the data provider
	 * 
	 * @param pageIndex The index of the page to add
	 * @param priority The priority of the request
	 * @return True if the page was added as a candidate
	 */
	@Override
	public boolean addCandidate(int pageIndex, DataSourcePageRequestPriority priority)
	{
		// A page that is already pending or cached returns false and sends no request.
		if (this._pageCandidates.containsKey(pageIndex) || this._actualPages.containsKey(pageIndex))
		{
			return false;
		}
		else
		{
			// The index is recorded even with no provider, so reRequestCandidates can send it on a
			// later refresh once one exists.
			this._pageCandidates.add(pageIndex, pageIndex);

			if (this.getActualDataProvider() != null)
			{
				this.getActualDataProvider().addPageRequest(pageIndex, priority);
			}

			return true;
		}
	}

	/**
	 * Removes a candidate page and cancels its request
	 * 
	 * @param pageIndex The index of the page to be removed
	 */
	@Override
	public void removeCandidate(int pageIndex)
	{
		// Unknown indices are ignored; only a pending candidate leads to removePageRequest.
		if (this._pageCandidates.containsKey(pageIndex))
		{
			this._pageCandidates.removeKey(pageIndex);

			if (this.getActualDataProvider() != null)
			{
				this.getActualDataProvider().removePageRequest(pageIndex);
			}
		}
	}

	public int getUnrealizedCount()
	{
		// Each cached page counts as full: count 1000 with 3 cached pages of 50 gives 1000 - 150 =
		// 850, even if a cached page holds fewer items.
		int realizedCount = this._actualPages.getCount() * this.getActualPageSize();

		int unrealizedCount = this.getActualCount() - realizedCount;
		return unrealizedCount;
	}

	@Override
	public void onSetItemOverride(int index, Object oldItem, Object newItem)
	{
		super.onSetItemOverride(index, oldItem, newItem);

		// Setting any item drops its whole cached page, so reads in that page return placeholders
		// until it is loaded again.
		int page = this.getContainingPage(index);
		if (this._actualPages.containsKey(page))
		{
			this._actualPages.remove(page);
		}
	}

	@Override
	protected void refreshInternalOverride()
	{
		super.refreshInternalOverride();

		// Lets the next loaded page set the actual page size again.
		this.actualPageSizePopulated = false;

		// Checked before the cache reset so onClearItems is raised only when items existed.
		boolean hadItems = this.getActualCount() != 0;

		this.resetCache();

		// Stops onClearItemsOverride from queuing an auto refresh during this refresh; reset to
		// false after the engine update below.
		this._dontQueueOnClear = true;
		if (hadItems)
		{
			this.onClearItems();
		}

		// Pending candidates survive the reset and are requested again at NORMAL priority,
		// whatever priority they first had.
		this.reRequestCandidates();

		this.getPredictionEngine().enqueueUpdate();
		this._dontQueueOnClear = false;
	}

	private void reRequestCandidates()
	{
		if (this.getActualDataProvider() != null)
		{
			// Values are replayed; they hold the same page index as the keys.
			IEnumerator__1<Integer> en = this._pageCandidates.getValues().getEnumerator();
			while (en.moveNext())
			{
				int value = en.getCurrent();
				this.getActualDataProvider().addPageRequest(value, DataSourcePageRequestPriority.NORMAL);
			}
		}
	}

	@Override
	public void onClearItemsOverride()
	{
		super.onClearItemsOverride();

		// Outside a refresh, clearing items queues an auto refresh.
		if (!_dontQueueOnClear)
		{
			this.queueAutoRefresh();
		}
	}

	@Override
	public void onInsertItemOverride(int index, Object newItem)
	{
		super.onInsertItemOverride(index, newItem);

		// Insert and remove queue a refresh and leave the cached pages as they are.
		this.queueAutoRefresh();
	}

	@Override
	public void onRemoveItemOverride(int index, Object oldItem)
	{
		super.onRemoveItemOverride(index, oldItem);

		this.queueAutoRefresh();
	}

	@Override
	public boolean getIsItemIndexLookupSupported()
	{
		return true;
	}

	@Override
	public boolean getIsKeyIndexLookupSupported()
	{
		return true;
	}

	@Override
	public int indexOfItem(Object item)
	{
		// Scans the LRU cache's backing lists directly; keyList and valueList share positions, and
		// slots flagged in removedList are skipped.
		FastIterationDictionary__2<Object, LRUCacheItem__2<Object, DataSourcePage>> cache = this._actualPages.getInnerCache();
		List__1<Object> keyList = cache.getKeyList();
		List__1<LRUCacheItem__2<Object, DataSourcePage>> valueList = cache.getValueList();
		int count = valueList.getCount();
		List__1<Boolean> removedList = cache.getRemovedList();
		for (int i = 0; i < count; i++)
		{
			if (!removedList.inner[i])
			{
				DataSourcePage currPage = valueList.inner[i].getValue();
				int pageCount = currPage.count();
				for (int j = 0; j < pageCount; j++)
				{
					if (this.areEqual(currPage.getItemAtIndex(j), item))
					{
						// Absolute index is page key times page size plus offset: key 4, size 50,
						// j 7 gives 207. The search follows cache storage order, so with
						// duplicates the match is not necessarily the lowest index.
						int key = (Integer)keyList.inner[i];
						int pageStart = key * this.getActualPageSize();

						return pageStart + j;
					}
				}
			}
		}

		// Not in a cached page: fall back to the data provider's lookup
		return this.getActualDataProvider() != null && this.getActualDataProvider().getIsItemIndexLookupSupported()
			? this.getActualDataProvider().indexOfItem(item)
			: -1;
	}

	private boolean areEqual(Object currItem, Object item)
	{
		// Null matches only null; otherwise equals decides.
		return (currItem == null && item == null)
			? true
			: (currItem != null && item != null)
				? currItem.equals(item)
				: false;
	}

	@Override
	public int indexOfKey(Object[] key)
	{
		// Without a primary key or a provider there is nothing to compare against, so -1 is
		// returned.
		String[] primaryKey = getActualPrimaryKey();
		if (primaryKey == null ||
			primaryKey.length < 1 ||
			getActualBaseDataProvider() == null)
		{
			return -1;
		}

		// Keys are compared with all-ascending directions, and only a zero result counts as a
		// match.
		DataSourcePropertiesComparer comparer = getPrimaryKeyComparer();

		FastIterationDictionary__2<Object, LRUCacheItem__2<Object, DataSourcePage>> cache = this._actualPages.getInnerCache();
		List__1<Object> keyList = cache.getKeyList();
		List__1<LRUCacheItem__2<Object, DataSourcePage>> valueList = cache.getValueList();
		int count = valueList.getCount();
		List__1<Boolean> removedList = cache.getRemovedList();

		for (int i = 0; i < count; i++)
		{
			if (!removedList.inner[i])
			{
				DataSourcePage currPage = valueList.inner[i].getValue();
				int pageCount = currPage.count();
				for (int j = 0; j < pageCount; j++)
				{
					if (comparer.compareToKey(currPage.getItemAtIndex(j), key) == 0)
					{
						int pageKey = (Integer)keyList.inner[i];
						int pageStart = pageKey * this.getActualPageSize();

						return pageStart + j;
					}
				}
			}
		}

		// Reached only when no cached item matches the key; -1 when the provider is absent or
		// lacks key lookup.
		return this.getActualDataProvider() != null && this.getActualDataProvider().getIsKeyIndexLookupSupported()
			? this.getActualDataProvider().indexOfKey(key)
			: -1;
	}

	/**
	 * Gets a Comparer used for comparing primary-key values.
	 */
	DataSourcePropertiesComparer getPrimaryKeyComparer()
	{
		// One ascending direction per primary-key column: a two-column key gets two ASCENDING
		// entries.
		SortDirection[] directions = new SortDirection[this.getActualPrimaryKey().length];
		for (int i = 0; i < directions.length; i++)
		{
			directions[i] = SortDirection.ASCENDING;
		}
		return new DataSourcePropertiesComparer(this.getActualPrimaryKey(), directions, getActualDataProvider());
	}

	/**
	 * Carries the page-loaded arguments into the execution-context callback.
	 */
	class PageLoadedState
	{
		public DataSourcePage page;
		public int currentFullCount;
		public int actualPageSize;
	}
}
