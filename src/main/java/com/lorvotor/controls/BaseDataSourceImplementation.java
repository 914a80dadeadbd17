/*
 * Abstract base for a data source that sits in front of a data provider, which a subclass supplies
 * through getActualBaseDataProvider, and that mirrors the provider's schema, count and primary key
 * into its own observable properties. Each setter compares the old and new value and, on a change,
 * calls onPropertyUpdated, which raises propertyChanged and then runs propertyUpdatedOverride,
 * where the change is pushed down to the provider or a refresh is queued. Sort and filter edits,
 * execution-context changes, provider swaps and provider schema changes all lead to
 * queueAutoRefresh, which keeps at most one doRefreshInternal pending on the execution context.
 * That call flushes the provider, copies its state back through refreshInternal and tells schema
 * listeners. Item changes flow both ways: the notify methods forward to the provider, while the on
 * methods update ActualCount and rebroadcast to the UpdateNotifier.
 */
package com.lorvotor.controls;

abstract class BaseDataSourceImplementation
	implements
		DataSource

{
	/**
	 * Names passed to onPropertyUpdated; propertyUpdatedOverride acts only on some of them, and
	 * the rest only raise propertyChanged.
	 */
	public static final String ActualBaseDataProviderPropertyName = "ActualBaseDataProvider";
	public static final String ActualCountPropertyName = "ActualCount";
	public static final String ActualPrimaryKeyPropertyName = "ActualPrimaryKey";
	public static final String ActualSchemaPropertyName = "ActualSchema";
	public static final String DeferAutoRefreshPropertyName = "DeferAutoRefresh";
	public static final String ExecutionContextPropertyName = "ExecutionContext";
	public static final String FirstVisibleIndexRequestedPropertyName = "FirstVisibleIndexRequested";
	public static final String LastVisibleIndexRequestedPropertyName = "LastVisibleIndexRequested";
	public static final String NotifyUsingSourceIndexesPropertyName = "NotifyUsingSourceIndexes";
	public static final String PrimaryKeyPropertyName = "PrimaryKey";
	public static final String PropertiesRequestedPropertyName = "PropertiesRequested";
	public static final String UpdateNotifierPropertyName = "UpdateNotifier";
	private DataSourceDataProvider _actualBaseDataProvider;
	private DataSourceExecutionContext _executionContext;
	private Object _externalDataSource;
	private Object _externalObject;
	private DataSourceUpdateNotifier _updateNotifier;
	private DataSourceSchema _actualSchema = null;
	private int _actualCount = 0;
	private int _firstVisibleIndexRequested = 0;
	private int _lastVisibleIndexRequested = 0;
	private SectionInformation[] defaultSectionInformation = null;
	public PropertyChangedEventHandler propertyChanged = null;
	/**
	 * Listeners told by notifySchemaChanged, in the order they were added.
	 */
	List__1 <OnDataSourceSchemaChangedListener> _onSchemaChangedListeners = new List__1 <OnDataSourceSchemaChangedListener> (new TypeInfo(OnDataSourceSchemaChangedListener.class));
	private boolean _isInitializing = false;
	private boolean _deferAutoRefresh = false;
	private String[] _primaryKey = null;
	private String[] _actualPrimaryKey = null;
	private String[] _propertiesRequested = null;
	private boolean _notifyUsingSourceIndexes = false;
	/**
	 * Set when the provider reports a schema change; refreshInternal clears it just before it
	 * notifies schema listeners.
	 */
	private boolean _schemaDirty = false;
	/**
	 * True from the moment queueAutoRefresh enqueues doRefreshInternal until that call runs, so
	 * repeated requests share one queued action.
	 */
	public boolean _autoRefreshQueued = false;
	/**
	 * Held in fields so the same instances that were attached to a provider can be detached from
	 * it when the provider is replaced.
	 */
	private DefaultDataProviderSchemaChangedListener _providerListener = new DefaultDataProviderSchemaChangedListener(this);
	private DataSourceDataProviderUpdateNotifier _dataProviderUpdateNotifier = new DefaultDataSourceDataProviderUpdateNotifier(this);
	private SortDescriptionCollection _sortDescriptions = new SortDescriptionCollection();
	private FilterExpressionCollection _filterExpressions;

	public BaseDataSourceImplementation()
	{
		// Edits to either collection reach queueAutoRefresh through the overridable
		// onSortDescriptionsChanged and onFilterExpressionsChanged hooks.
		this._sortDescriptions.addListener(new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.DataSource.Implementation.BaseDataSource.SortDescriptions_CollectionChanged")
		{
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				BaseDataSourceImplementation.this.sortDescriptions_CollectionChanged(sender, e);
			}
		});
		this._filterExpressions = new FilterExpressionCollection();
		this._filterExpressions.addListener(new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.DataSource.Implementation.BaseDataSource.FilterExpressions_CollectionChanged")
		{
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				BaseDataSourceImplementation.this.filterExpressions_CollectionChanged(sender, e);
			}
		});
	}

	private void sortDescriptions_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		this.onSortDescriptionsChanged(e);
	}

	private void filterExpressions_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		this.onFilterExpressionsChanged(e);
	}

	/**
	 * Subclasses may override this but lose the refresh unless they call the base version.
	 */
	protected void onSortDescriptionsChanged(NotifyCollectionChangedEventArgs args)
	{
		this.queueAutoRefresh();
	}

	protected void onFilterExpressionsChanged(NotifyCollectionChangedEventArgs args)
	{
		this.queueAutoRefresh();
	}

	@Override
	public boolean isPlaceholderItem(int index)
	{
		return false;
	}

	public Object setExternalObject(Object value)
	{
		this._externalObject = value;
		return value;

	}

	public Object getExternalObject()
	{
		return this._externalObject;
	}

	public Object setExternalDataSource(Object value)
	{
		this._externalDataSource = value;
		return value;

	}

	public Object getExternalDataSource()
	{
		return this._externalDataSource;
	}

	/**
	 * The change test uses reference inequality, so setting the same schema object again raises no
	 * event.
	 */
	public DataSourceSchema setActualSchema(DataSourceSchema value)
	{
		DataSourceSchema oldValue = this._actualSchema;
		this._actualSchema = value;
		if (oldValue != this._actualSchema)
		{
			this.onPropertyUpdated("ActualSchema", oldValue, this._actualSchema);
		}
		return value;

	}

	@Override
	public DataSourceSchema getActualSchema()
	{
		return this._actualSchema;
	}

	public int setActualCount(int value)
	{
		int oldValue = this._actualCount;
		this._actualCount = value;
		if (oldValue != this._actualCount)
		{
			this.onPropertyUpdated("ActualCount", oldValue, this._actualCount);
		}
		return value;

	}

	@Override
	public int getActualCount()
	{
		return this._actualCount;
	}

	@Override
	public int setFirstVisibleIndexRequested(int value)
	{
		int oldValue = this._firstVisibleIndexRequested;
		this._firstVisibleIndexRequested = value;
		if (oldValue != this._firstVisibleIndexRequested)
		{
			this.onPropertyUpdated("FirstVisibleIndexRequested", oldValue, this._firstVisibleIndexRequested);
		}
		return value;

	}

	@Override
	public int getFirstVisibleIndexRequested()
	{
		return this._firstVisibleIndexRequested;
	}

	@Override
	public int setLastVisibleIndexRequested(int value)
	{
		int oldValue = this._lastVisibleIndexRequested;
		this._lastVisibleIndexRequested = value;
		if (oldValue != this._lastVisibleIndexRequested)
		{
			this.onPropertyUpdated("LastVisibleIndexRequested", oldValue, this._lastVisibleIndexRequested);
		}
		return value;

	}

	@Override
	public int getLastVisibleIndexRequested()
	{
		return this._lastVisibleIndexRequested;
	}

	@Override
	public DataSourceUpdateNotifier setUpdateNotifier(DataSourceUpdateNotifier value)
	{
		DataSourceUpdateNotifier oldValue = this._updateNotifier;
		this._updateNotifier = value;
		if (oldValue != this._updateNotifier)
		{
			this.onPropertyUpdated("UpdateNotifier", oldValue, this._updateNotifier);
		}
		return value;

	}

	@Override
	public DataSourceUpdateNotifier getUpdateNotifier()
	{
		return this._updateNotifier;
	}

	@Override
	public Object getItemAtIndex(int index)
	{
		return null;
	}

	@Override
	public Object getItemProperty(Object item, String propertyName)
	{
		// Values are read through the provider; with no provider every property reads as null.
		return this.getActualBaseDataProvider() != null ? this.getActualBaseDataProvider().getItemValue(item, propertyName) : null;
	}

	@Override
	public Object getItemPropertyAtIndex(int index, String valueName)
	{
		return null;
	}

	public boolean getFullSectionInformationWillForceLoad()
	{
		return false;
	}

	public void setPropertyChanged(PropertyChangedEventHandler handler)
	{
		this.propertyChanged = handler;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return this.propertyChanged;
	}

	/**
	 * Listeners see propertyChanged before propertyUpdatedOverride runs, so they may observe state
	 * that the override then changes further.
	 */
	protected void onPropertyUpdated(String propertyName, Object oldValue, Object newValue)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		this.propertyUpdatedOverride(propertyName, oldValue, newValue);
	}

	protected void propertyUpdatedOverride(String propertyName, Object oldValue, Object newValue)
	{
		// a null name matches no case
		switch (propertyName == null ? "" : propertyName)
		{
			case PrimaryKeyPropertyName:
			{
				// Copying the explicit key into ActualPrimaryKey fires that property's own event,
				// which reaches onActualPrimaryKeyChanged through the next case.
				this.setActualPrimaryKey(this.getPrimaryKey());
				break;
			}
			case ActualPrimaryKeyPropertyName:
				this.onActualPrimaryKeyChanged((String[])oldValue, (String[])newValue);
				break;
			case ExecutionContextPropertyName:
				// The new context goes to the provider before the refresh is queued, so the queued
				// refresh runs against the same context the provider uses.
				if (this.getActualBaseDataProvider() != null)
				{
					this.getActualBaseDataProvider().setExecutionContext(this.getExecutionContext());
				}
				this.queueAutoRefresh();
				break;
			case LastVisibleIndexRequestedPropertyName:
			case FirstVisibleIndexRequestedPropertyName:
				this.onRequestedVisibleRangeChanged();
				break;
			// Reacts to a property reported under this name, for which no constant is declared
			// here.
			case "ActualDataProvider":
				this.onActualDataProviderChanged(oldValue, newValue);
				break;
			case DeferAutoRefreshPropertyName:
				if (this.getActualBaseDataProvider() != null)
				{
					this.getActualBaseDataProvider().setDeferAutoRefresh(this.getDeferAutoRefresh());
				}
				// newValue is the boxed boolean from setDeferAutoRefresh; clearing deferral queues
				// a refresh to cover requests that queueAutoRefresh dropped while deferral was on.
				if (!(Boolean)newValue)
				{
					this.queueAutoRefresh();
				}
				break;
			case PropertiesRequestedPropertyName:
				if (this.getActualBaseDataProvider() != null)
				{
					this.getActualBaseDataProvider().setPropertiesRequested(this.getPropertiesRequested());
				}
				break;
		}
	}

	protected void onActualPrimaryKeyChanged(String[] oldValue, String[] newValue)
	{
		this.onActualPrimaryKeyChangedOverrride(oldValue, newValue);
	}

	protected void onActualPrimaryKeyChangedOverrride(String[] oldValue, String[] newValue)
	{

	}

	@Override
	public boolean getIsVirtual()
	{
		return false;
	}

	/**
	 * May return null, and every use here checks for that.
	 */
	protected abstract DataSourceDataProvider getActualBaseDataProvider();

	protected DataSourceDataProviderUpdateNotifier getDataProviderUpdateNotifier()
	{
		return this._dataProviderUpdateNotifier;
	}

	/**
	 * Rewires a provider swap: the update notifier and schema listener move from the old provider
	 * to the new one, the sort and filter collections are synced to the new provider's
	 * collections, and a refresh is queued.
	 */
	protected void onActualDataProviderChanged(Object oldValue, Object newValue)
	{
		DataSourceDataProvider oldProvider = (DataSourceDataProvider)oldValue;
		DataSourceDataProvider newProvider = (DataSourceDataProvider)newValue;
		// Either value may be null, so each step checks old and new separately; swapping null for
		// a provider only attaches, and a provider for null only detaches.
		if (oldProvider != null)
			oldProvider.setUpdateNotifier(null);
		if (newProvider != null)
			newProvider.setUpdateNotifier(this._dataProviderUpdateNotifier);
		if (oldProvider != null)
			oldProvider.removeOnSchemaChangedListener(this._providerListener);
		if (newProvider != null)
		{
			newProvider.addOnSchemaChangedListener(this._providerListener);
			newProvider.setExecutionContext(this.getExecutionContext());
		}
		if (oldProvider != null)
		{
			this.getSortDescriptions().setSyncTarget(null);
			this.getFilterExpressions().setSyncTarget(null);
		}
		if (newProvider != null)
		{
			this.getSortDescriptions().setSyncTarget(newProvider.getSortDescriptions());
			this.getFilterExpressions().setSyncTarget(newProvider.getFilterExpressions());
			// A null request list is not pushed, so the new provider keeps its own setting.
			if (this.getPropertiesRequested() != null)
			{
				newProvider.setPropertiesRequested(this.getPropertiesRequested());
			}
		}
		this.queueAutoRefresh();
	}

	protected void onRequestedVisibleRangeChanged()
	{

	}

	public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value)
	{
		DataSourceExecutionContext oldValue = this._executionContext;
		this._executionContext = value;
		if (this._executionContext != oldValue)
		{
			this.onPropertyUpdated("ExecutionContext", oldValue, this._executionContext);
		}
		return value;

	}

	@Override
	public DataSourceExecutionContext getExecutionContext()
	{
		return this._executionContext;
	}

	@Override
	public void addOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
	{
		this._onSchemaChangedListeners.add(listener);
	}

	@Override
	public void removeOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
	{
		this._onSchemaChangedListeners.remove(listener);
	}

	class SchemaChangedState
	{
		public DataSourceDataProviderSchemaChangedEvent schemaChangedEvent;
	}

	/**
	 * Both an execution context and a provider are needed.
	 */
	protected boolean canInitialize()
	{
		return this._executionContext != null && this.getActualBaseDataProvider() != null;
	}

	protected boolean getIsInitializing()
	{
		return this._isInitializing;
	}

	@Override
	public boolean getIsSortingSupported()
	{
		return false;
	}

	@Override
	public boolean getIsFilteringSupported()
	{
		return false;
	}

	@Override
	public SortDescriptionCollection getSortDescriptions()
	{
		return this._sortDescriptions;
	}

	@Override
	public FilterExpressionCollection getFilterExpressions()
	{
		return this._filterExpressions;
	}

	@Override
	public boolean setDeferAutoRefresh(boolean value)
	{
		boolean oldValue = this._deferAutoRefresh;
		this._deferAutoRefresh = value;
		if (this._deferAutoRefresh != oldValue)
		{

			this.onPropertyUpdated(DeferAutoRefreshPropertyName, oldValue, this._deferAutoRefresh);
		}
		return value;

	}

	@Override
	public boolean getDeferAutoRefresh()
	{
		return this._deferAutoRefresh;
	}

	@Override
	public String[] setPrimaryKey(String[] value)
	{
		String[] oldValue = this._primaryKey;
		this._primaryKey = value;
		// Arrays are compared by reference, so a new array with the same names still counts as a
		// change and fires the event.
		if (this._primaryKey != oldValue)
		{
			this.onPropertyUpdated("PrimaryKey", oldValue, this._primaryKey);
		}
		return value;

	}

	@Override
	public String[] getPrimaryKey()
	{
		return this._primaryKey;
	}

	public String[] setActualPrimaryKey(String[] value)
	{
		String[] oldValue = this._actualPrimaryKey;
		this._actualPrimaryKey = value;
		if (this._actualPrimaryKey != oldValue)
		{
			this.onPropertyUpdated("ActualPrimaryKey", oldValue, this._actualPrimaryKey);
		}
		return value;

	}

	@Override
	public String[] getActualPrimaryKey()
	{
		return this._actualPrimaryKey;
	}

	@Override
	public String[] setPropertiesRequested(String[] value)
	{
		String[] oldValue = this._propertiesRequested;
		this._propertiesRequested = value;
		if (this._propertiesRequested != oldValue)
		{
			this.onPropertyUpdated("PropertiesRequested", oldValue, this._propertiesRequested);
		}
		return value;

	}

	@Override
	public String[] getPropertiesRequested()
	{
		return this._propertiesRequested;
	}

	public boolean setNotifyUsingSourceIndexes(boolean value)
	{
		boolean oldValue = this._notifyUsingSourceIndexes;
		this._notifyUsingSourceIndexes = value;
		if (this._notifyUsingSourceIndexes != oldValue)
		{

			this.onPropertyUpdated(NotifyUsingSourceIndexesPropertyName, oldValue, this._notifyUsingSourceIndexes);
		}
		return value;

	}

	@Override
	public boolean getNotifyUsingSourceIndexes()
	{
		return this._notifyUsingSourceIndexes;
	}

	@Override
	public boolean getIsItemIndexLookupSupported()
	{
		return false;
	}

	@Override
	public boolean getIsKeyIndexLookupSupported()
	{
		return false;
	}

	protected void initializeOverride()
	{

	}

	/**
	 * The work runs through the execution context, which must be set, because this call can come
	 * from the provider rather than from the context's own flow.
	 */
	public void onDataProviderSchemaChanged(final DataSourceDataProvider dataProvider, final DataSourceDataProviderSchemaChangedEvent schemaChangedEvent)
	{
		final SchemaChangedState state = new SchemaChangedState();
		state.schemaChangedEvent = schemaChangedEvent;
		DataSourceExecutionContext executionContext = this.getExecutionContext();

		executionContext.execute(new DataSourceExecutionContextExecuteCallback()
		{
			@Override
			public void invoke()
			{
				BaseDataSourceImplementation.this._schemaDirty = true;
				BaseDataSourceImplementation.this.queueAutoRefresh();
				// While deferral is on, queueAutoRefresh does nothing, so the schema and count are
				// copied and listeners told at once; _schemaDirty stays set, so the next
				// refreshInternal notifies them again.
				if (BaseDataSourceImplementation.this.getDeferAutoRefresh())
				{
					BaseDataSourceImplementation.this.setActualSchema(state.schemaChangedEvent.getSchema());
					BaseDataSourceImplementation.this.setActualCount(state.schemaChangedEvent.getCount());
					BaseDataSourceImplementation.this.notifySchemaChanged();
				}
			}
		});
	}

	private void notifySchemaChanged()
	{
		for (int i = 0; i < this._onSchemaChangedListeners.getCount(); i++)
		{
			// Each listener gets its own event built from the current ActualSchema and
			// ActualCount.
			this._onSchemaChangedListeners.inner[i].onSchemaChanged(this, new DataSourceSchemaChangedEvent(this.getActualSchema(), this.getActualCount()));
		}
	}

	public void onSetItem(final int index, final Object oldItem, final Object newItem)
	{
		this.onSetItemOverride(index, oldItem, newItem);
	}

	public void onBroadcastSetItem(int index, Object oldItem, Object newItem)
	{
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifySetItem(index, oldItem, newItem);
		}
	}

	/**
	 * ActualCount is updated, raising its event, before the UpdateNotifier hears of the item, so
	 * its listeners already see the new count.
	 */
	public void onSetItemOverride(final int index, final Object oldItem, final Object newItem)
	{

		if (this.getActualBaseDataProvider() != null)
		{
			this.setActualCount(this.getActualBaseDataProvider().getActualCount());
		}
		this.onBroadcastSetItem(index, oldItem, newItem);
	}

	public void onClearItems()
	{
		this.onClearItemsOverride();
	}

	public void onBroadcastClearItems()
	{
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifyClearItems();
		}
	}

	public void onClearItemsOverride()
	{

		if (this.getActualBaseDataProvider() != null)
		{
			this.setActualCount(this.getActualBaseDataProvider().getActualCount());
		}
		this.onBroadcastClearItems();
	}

	public void onInsertItem(int index, Object newItem)
	{
		this.onInsertItemOverride(index, newItem);
	}

	public void onBroadcastInsertItem(int index, Object newItem)
	{
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifyInsertItem(index, newItem);
		}
	}

	public void onInsertItemOverride(int index, Object newItem)
	{

		if (this.getActualBaseDataProvider() != null)
		{
			this.setActualCount(this.getActualBaseDataProvider().getActualCount());
		}
		this.onBroadcastInsertItem(index, newItem);
	}

	public void onRemoveItem(int index, Object oldItem)
	{
		this.onRemoveItemOverride(index, oldItem);
	}

	public void onBroadcastRemoveItem(int index, Object oldItem)
	{
		if (this.getUpdateNotifier() != null)
		{
			this.getUpdateNotifier().notifyRemoveItem(index, oldItem);
		}
	}

	public void onRemoveItemOverride(int index, Object oldItem)
	{

		if (this.getActualBaseDataProvider() != null)
		{
			this.setActualCount(this.getActualBaseDataProvider().getActualCount());
		}
		this.onBroadcastRemoveItem(index, oldItem);
	}

	/**
	 * Forwards the change down to the provider; reports coming back up arrive through the on
	 * methods.
	 */
	@Override
	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		if (this.getActualBaseDataProvider() != null)
		{
			this.getActualBaseDataProvider().notifySetItem(index, oldItem, newItem);
		}
	}

	@Override
	public void notifyClearItems()
	{
		if (this.getActualBaseDataProvider() != null)
		{
			this.getActualBaseDataProvider().notifyClearItems();
		}
	}

	@Override
	public void notifyInsertItem(int index, Object newItem)
	{
		if (this.getActualBaseDataProvider() != null)
		{
			this.getActualBaseDataProvider().notifyInsertItem(index, newItem);
		}
	}

	@Override
	public void notifyRemoveItem(int index, Object oldItem)
	{
		if (this.getActualBaseDataProvider() != null)
		{
			this.getActualBaseDataProvider().notifyRemoveItem(index, oldItem);
		}
	}

	/**
	 * Each call forwards to the provider, but only the first call after the last run enqueues
	 * doRefreshInternal; with no execution context nothing is enqueued, and while deferring
	 * nothing happens at all.
	 */
	@Override
	public void queueAutoRefresh()
	{
		if (!(this.getDeferAutoRefresh()))
		{
			if (this.getActualBaseDataProvider() != null)
			{
				this.getActualBaseDataProvider().queueAutoRefresh();
			}
			if (!(this._autoRefreshQueued) && this.getExecutionContext() != null)
			{
				this._autoRefreshQueued = true;
				this.getExecutionContext().enqueueAction(new DataSourceExecutionContextExecuteCallback(this, "Lorvotor.Controls.DataSource.Implementation.BaseDataSource.DoRefreshInternal")
				{
					@Override
					public void invoke()
					{
						BaseDataSourceImplementation.this.doRefreshInternal();
					}
				});
			}
		}
	}

	/**
	 * Runs the queued refresh. While deferring it only clears the queued flag, so a later
	 * queueAutoRefresh can enqueue again.
	 */
	public void doRefreshInternal()
	{
		if (this.getDeferAutoRefresh())
		{
			this._autoRefreshQueued = false;
		}
		else
		{
			if (this.getActualBaseDataProvider() != null)
			{
				// The provider is flushed first so the schema and count that refreshInternal
				// copies are current.
				this.getActualBaseDataProvider().flushAutoRefresh();
			}
			// If flushAutoRefresh already ran the refresh, the flag is false and the queued action
			// only flushes the provider.
			if (this._autoRefreshQueued)
			{
				this._autoRefreshQueued = false;
				this.refreshInternal();
			}

		}
	}

	/**
	 * Copies the provider's schema and count, fills ActualPrimaryKey, runs the subclass hook, then
	 * notifies schema listeners if a schema change is pending.
	 */
	public void refreshInternal()
	{
		if (this.getActualBaseDataProvider() != null)
		{
			this.setActualSchema(this.getActualBaseDataProvider().getActualSchema());
			this.setActualCount(this.getActualBaseDataProvider().getActualCount());
		}
		// An explicit PrimaryKey wins; only when it is null does the schema's key become
		// ActualPrimaryKey.
		if (this.getActualSchema() != null && this.getPrimaryKey() == null)
		{
			this.setActualPrimaryKey(this.getActualSchema().getPrimaryKey());
		}
		this.refreshInternalOverride();
		if (this._schemaDirty)
		{
			// Cleared before notifying, so a refresh triggered by a listener does not notify
			// again.
			this._schemaDirty = false;
			this.notifySchemaChanged();
		}
	}

	protected void refreshInternalOverride()
	{

	}

	/**
	 * Runs the pending refresh now instead of waiting for the queued action.
	 */
	@Override
	public void flushAutoRefresh()
	{
		this.doRefreshInternal();
	}

	/**
	 * Refreshes the provider, then copies its state without waiting for the queue;
	 * _autoRefreshQueued is left as it is.
	 */
	@Override
	public void refresh()
	{
		if (this.getActualBaseDataProvider() != null)
			this.getActualBaseDataProvider().refresh();
		this.refreshInternal();
	}

	@Override
	public int indexOfItem(Object item)
	{
		return -1;
	}

	@Override
	public int indexOfKey(Object[] key)
	{
		return -1;
	}

	/**
	 * Fills key with one value per ActualPrimaryKey name, in key order; key must be at least that
	 * long, and it is left untouched when there is no key or no provider.
	 */
	protected void getPrimaryKeyValue(Object item, Object[] key)
	{
		String[] primaryKey = this.getActualPrimaryKey();
		if (primaryKey != null && primaryKey.length >= 1 && this.getActualBaseDataProvider() != null)
		{
			for (int i = 0; i < primaryKey.length; i++)
			{
				// For ActualPrimaryKey {"Id", "Region"}, key[0] gets the item's Id value and
				// key[1] its Region value.
				key[i] = this.getActualBaseDataProvider().getItemValue(item, primaryKey[i]);
			}
		}
	}

}
