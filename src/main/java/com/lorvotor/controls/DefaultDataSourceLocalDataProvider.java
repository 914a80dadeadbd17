/*
 * Exposes a plain Java list as a data source. Its schema of named, typed values is worked out by
 * reflecting over one sample item, and item values are read back by name. setDataSource keeps the
 * list, drops any cached schema and marks the provider initialized. After that, getActualSchema
 * resolves the schema lazily, fills the reflection helpers used by getItemValue and tells the
 * registered listeners. Change notifications are forwarded to an optional update notifier.
 * Auto-refresh requests are merged so that at most one is pending on the execution context at a
 * time.
 */
package com.lorvotor.controls;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DefaultDataSourceLocalDataProvider implements DataSourceLocalDataProvider
{
	/**
	 * Becomes true the first time a non-null list is set, and no code shown here resets it. The
	 * getters that read _list still check for null, because a later non-list source sets _list
	 * back to null.
	 */
	private boolean _isInitialized = false;
	
	private List<OnDataSourceDataProviderSchemaChangedListener> _listeners = new ArrayList<OnDataSourceDataProviderSchemaChangedListener>();
	
	private DataSourceSchema _schema = null;
	private List _list;
	private Object _dataSource;

	/**
	 * Maps each schema property name to its accessor. Map entries are keyed with their brackets,
	 * for example "[price]", and bean properties and fields by their bare name. The map is rebuilt
	 * whenever a non-empty schema is resolved.
	 */
	private HashMap<String, FastReflectionHelper> _reflectionHelpers = new HashMap<String, FastReflectionHelper>();

	private String[] _propertiesRequested;

	private DataSourceExecutionContext _executionContext;
	
	private DataSourceDataProviderUpdateNotifier _updateNotifier = null;
	
	private boolean _shouldDeferAutoRefresh = false;
	
	private boolean _autoRefreshQueued = false;
	
	private SortDescriptionCollection _sortDescriptions = new SortDescriptionCollection();

	private FilterExpressionCollection _filterExpressions = new FilterExpressionCollection();

	private Context _context;
	
	public DefaultDataSourceLocalDataProvider(Context context)
	{
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	
	public Object getItemValue(Object item, String valueName)
	{
		Object o = null;
		
		if (_isInitialized)
		{
			// resolving the schema also fills the reflection helpers
			this.getActualSchema();
			if (_reflectionHelpers.containsKey(valueName))
			{
				FastReflectionHelper reflectionHelper = _reflectionHelpers.get(valueName);
				o = reflectionHelper.getPropertyValue(item);
			}
		}
		
		return o;
	}

	
	public void addOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener)
	{
		_listeners.add(listener);				
	}

	
    public void removeOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener)
	{
		_listeners.remove(listener);
	}

	
	public int getActualCount()
	{
		return (_isInitialized && _list != null) ? _list.size() : 0;
	}

	
	public DataSourceSchema getActualSchema()
	{
		// The schema is cached until setDataSource or notifyInsertItem clears it. If there is no
		// list, an empty schema is cached and no listener is notified.
		if (_schema == null)
		{
			if (_list == null)
			{
				_schema = new DefaultDataSourceSchema(new String[0], new DataSourceSchemaPropertyType[0], null);
			}
			else
			{
				_schema = resolveSchema();

				// On the first resolve after setDataSource, this loop runs inside the event
				// argument that initialize builds. Each listener therefore gets this event first
				// and then initialize's own event.
				for (int i = 0; i < _listeners.size(); i++)
				{
					_listeners.get(i).onSchemaChanged(
						this,
						new DataSourceDataProviderSchemaChangedEvent(_schema, this.getActualCount()));				
				}
			}
		}
		
    	return _schema;
	}

	public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value) {
		_executionContext = value;
		return _executionContext;
	}
	
	 public DataSourceExecutionContext getExecutionContext() {
	    return _executionContext;
	  }
		
	 public  String[] setPropertiesRequested(String[] value)
	 {
		 _propertiesRequested = value;
		 return _propertiesRequested;
		
	 }

	 public String[] getPropertiesRequested()
	 {
		 return _propertiesRequested;
		
	 }
	
	 public DataSourceDataProviderUpdateNotifier setUpdateNotifier(DataSourceDataProviderUpdateNotifier value) 
	 {
		_updateNotifier = value;
		return _updateNotifier;
	 }
	 
	 public DataSourceDataProviderUpdateNotifier getUpdateNotifier()
	 {
		 return _updateNotifier;
	 }
	 
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private DataSourceSchema resolveSchema()
	{
		DefaultDataSourceSchema schema;
		// The sample item decides the whole schema. If it is null (empty list, all-null list, or
		// no map with all values non-null), the schema is empty and the old reflection helpers are
		// kept.
		Object schemaItem = findSchemaItem();
		
		if (schemaItem == null)
		{
			schema = new DefaultDataSourceSchema(new String[0], new DataSourceSchemaPropertyType[0], null);
		}
		else
		{			
			_reflectionHelpers.clear();

			List<String> names = new ArrayList<String>();
			HashSet<String> namesSet = new HashSet<String>();					
			List<DataSourceSchemaPropertyType> types = new ArrayList<DataSourceSchemaPropertyType>();
			
			if (schemaItem instanceof Map)
			{
				Map map = (Map)schemaItem;
				for (Object key : map.keySet())
				{
					if (key == null)
					{
						continue;
					}
					else
					{
						// A key "price" becomes the name "[price]". Its type comes from the
						// runtime class of its value in the sample map, and a null value gives
						// OBJECT_VALUE.
						String stringKey = "[" + key.toString() + "]";
						names.add(stringKey);
						namesSet.add(stringKey);
						
						Object obj = map.get(key);
						
						this._reflectionHelpers.put(stringKey, new FastReflectionHelper(true, stringKey));

						if (obj != null)
						{
							types.add(resolveSchemaType(obj.getClass()));
						}
						else
						{
							types.add(DataSourceSchemaPropertyType.OBJECT_VALUE);
						}
					}
				}
			}			

			// This runs for map items too, so the public properties and fields of the map class
			// itself are added after the bracketed keys.
			addTypeProperties(schemaItem.getClass(), names, namesSet, types);
			
			String[] namesArr = new String[names.size()];
			
			for (int i = 0; i < names.size(); i++)
			{
				namesArr[i] = names.get(i);
			}
			
			DataSourceSchemaPropertyType[] typesArr = new DataSourceSchemaPropertyType[types.size()];
			
			for (int i = 0; i < types.size(); i++)
			{
				typesArr[i] = types.get(i);
			}
			
			schema = new DefaultDataSourceSchema(namesArr, typesArr, null);
		}
		
		return schema;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void addTypeProperties(Class type, List<String> names, HashSet<String> namesSet, List<DataSourceSchemaPropertyType> types)
	{
		IEnumerable__1<PropertyInfo> propertyInfos = ReflectionUtil.getProperties(type);
		IEnumerable__1<PropertyInfo> fieldInfos = ReflectionUtil.getFields(type);

		IEnumerator__1<PropertyInfo> propertyInfosEn = propertyInfos.getEnumerator();
		
		while(propertyInfosEn.moveNext())
		{	
			PropertyInfo p = propertyInfosEn.getCurrent();
			
			if (namesSet.contains(p.getName()) == false && p.getGetMethod() != null)
			{
				names.add(p.getName());
				namesSet.add(p.getName());
				this._reflectionHelpers.put(p.getName(), new FastReflectionHelper(true, p.getName()));
				types.add(resolveSchemaType(p.getType()));
			}
		}

		IEnumerator__1<PropertyInfo> fieldInfosEn = fieldInfos.getEnumerator();
		
		while(fieldInfosEn.moveNext())
		{	
			PropertyInfo f = fieldInfosEn.getCurrent();
			
			if (namesSet.contains(f.getName()) == false)
			{
				names.add(f.getName());
				namesSet.add(f.getName());
				this._reflectionHelpers.put(f.getName(), new FastReflectionHelper(true, f.getName()));
				types.add(resolveSchemaType(f.getType()));
			}
		}
						
		Class superclass = type.getSuperclass();
		
		if (superclass != null && superclass.equals(Object.class) == false)
		{
			addTypeProperties(superclass, names, namesSet, types);
		}
	}
	
	@SuppressWarnings("rawtypes")	
	private DataSourceSchemaPropertyType resolveSchemaType(Class<?> type)
	{
    	// Primitive and boxed forms map to the same type. Any Date or Calendar subclass (for
    	// example java.sql.Timestamp, which extends Date) gives DATE_TIME_VALUE, and every other
    	// class falls back to OBJECT_VALUE.
    	if (type == double.class || type == Double.class)
    	{
    		return DataSourceSchemaPropertyType.DOUBLE_VALUE;
    	}
    	else if (type == String.class)
    	{
    		return DataSourceSchemaPropertyType.STRING_VALUE;
    	}
    	else if (type == float.class || type == Float.class)
    	{
    		return DataSourceSchemaPropertyType.SINGLE_VALUE;    		
    	}
    	else if (type == int.class || type == Integer.class)
    	{
    		return DataSourceSchemaPropertyType.INT_VALUE;    		
    	}
    	else if (type == short.class || type == Short.class)
    	{
    		return DataSourceSchemaPropertyType.SHORT_VALUE;    		
    	}
    	else if (type == byte.class || type == Byte.class)
    	{
    		return DataSourceSchemaPropertyType.BYTE_VALUE;    		
    	}
    	else if (type == BigDecimal.class)
    	{
    		return DataSourceSchemaPropertyType.DECIMAL_VALUE;    		
    	}
    	else if (type == long.class || type == Long.class)
    	{
    		return DataSourceSchemaPropertyType.LONG_VALUE;    		
    	}
    	else if (type == Date.class || 
    			 type == Calendar.class || 
    			 type == GregorianCalendar.class ||
    			 Calendar.class.isAssignableFrom(type) ||
    			 Date.class.isAssignableFrom(type))
    	{
    		return DataSourceSchemaPropertyType.DATE_TIME_VALUE;    		
    	}
    	else
    	{
    		return DataSourceSchemaPropertyType.OBJECT_VALUE;
    	}
	}

	private Object findSchemaItem()
	{
		Object o = null;
		
		if (_list == null || _list.size() < 1)
		{
			return o;
		}

		// Only the first non-null item is looked at. If it is a map, the search goes on through
		// findMapSchemaItem rather than taking that item.
		for (int i = 0; i < _list.size(); i++)
		{
			if (_list.get(i) != null)
			{
				if (_list.get(i) instanceof Map)
				{
					return findMapSchemaItem();
				}
				else
				{
					return _list.get(i);
				}
			}
			
			
		}
		
		return o;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object findMapSchemaItem()
	{
		Object o = null;

		if (_list == null || _list.size() < 1)
		{
			return o;
		}
		
		// Returns the first map in which every key has a non-null value, so value types can be
		// read. For [null, {a:1, b:null}, {a:2, b:3}] it returns the third item.
		for (int i = 0; i < _list.size(); i++)
		{
			if (_list.get(i) == null || !(_list.get(i) instanceof Map))
				continue;
			
			boolean isFull = true;
			Map map = (Map)_list.get(i);
			
			for(Object key : map.keySet())
			{
				if (map.get(key) == null)
				{
					isFull = false;
				}
			}
			
			if (isFull)
			{
				return _list.get(i);
			}
		}

		return o;
	}
	
	
	 public Object getItemAtIndex(int index)
	 {
		 // An index outside the list still throws from List.get. The null result covers only the
		 // uninitialized and no-list cases.
		 return (this._isInitialized && _list != null) ? _list.get(index) : null;
	 }
	
	
	public Object setDataSource(Object value) {
		
		_dataSource = value;

		// A non-list source is still kept for getDataSource, but it leaves the provider with no
		// items and an empty schema.
		if (value instanceof List)
		{
			_list = (List) value;
		}
		else
		{
			_list = null;
		}

		// Clearing the cache before checkInitialize makes initialize resolve the schema against
		// the new list.
		_schema = null;

		checkInitialize();
		
		return value;
		
	}
	
	protected void checkInitialize()
	{
		if (canInitialize())
		{
			initialize();
		}
	}
	
	private void initialize()
	{
		this._isInitialized = true;
		
		for (int i = 0; i < _listeners.size(); i++)
		{
			_listeners.get(i).onSchemaChanged(
				this,
				new DataSourceDataProviderSchemaChangedEvent(this.getActualSchema(), this.getActualCount()));
		}
	}
	
	private boolean canInitialize()
	{
		return _list != null;
	}
	
	public Object getDataSource()
	{
		return _dataSource;
	}

	
	public void notifySetItem(int index, Object oldItem, Object newItem) {
		if (_updateNotifier != null)
		{
			_updateNotifier.notifySetItem(index, oldItem, newItem);
		}
	}

	@SuppressWarnings("rawtypes")
	
	public void notifyClearItems() {
		if (_updateNotifier != null)
		{
			_updateNotifier.notifyClearItems();
		}
	}

	@SuppressWarnings("rawtypes")
	
	public void notifyInsertItem(int index, Object newItem) {
		
		//if the list holds a single item and the current schema has no properties,
		//the schema is reset and resolved again.
		
		if (this._list != null && 
			this._list.size() == 1 &&
			(this.getActualSchema() == null || this.getActualSchema().getPropertyNames().length == 0))
		{
			this._schema = null;
			this.getActualSchema();
		}
		
		if (_updateNotifier != null)
		{
			_updateNotifier.notifyInsertItem(index, newItem);
		}
	}

	
	public void notifyRemoveItem(int index, Object oldItem)
	{
		if (_updateNotifier != null)
		{
			_updateNotifier.notifyRemoveItem(index, oldItem);
		}
	}

	
	public boolean getDeferAutoRefresh()
	{
		return _shouldDeferAutoRefresh;
	}
	
	
	public boolean setDeferAutoRefresh(boolean value)
	{
		_shouldDeferAutoRefresh = value;
		return value;
	}
	
	
	public SortDescriptionCollection getSortDescriptions()
	{
		return _sortDescriptions;
	}

	
	public FilterExpressionCollection getFilterExpressions()
	{
		return _filterExpressions;
	}
	
	
	/**
	 * Does nothing while refresh is deferred, while a refresh is already pending, or when there is
	 * no execution context. Otherwise it sets the pending flag and queues a single callback.
	 */
	public void queueAutoRefresh()
	{
		if (!getDeferAutoRefresh() &&
			!_autoRefreshQueued &&
			getExecutionContext() != null)
		{
			_autoRefreshQueued = true;
			getExecutionContext().enqueueAction(new DataSourceExecutionContextExecuteCallback() {					
						@Override
						public void invoke() {
							doRefreshInternal();						
						}
					});
		}
	}
	
	
	private void doRefreshInternal()
	{
		// A deferred provider drops the pending refresh instead of keeping it. A later
		// queueAutoRefresh is then needed to schedule another one.
		if (getDeferAutoRefresh())
		{
			_autoRefreshQueued = false;
			return;
		}
		
		// Because of this flag, flushAutoRefresh refreshes only when a queued refresh is pending,
		// and a queued callback that finds the flag already cleared by a flush does nothing.
		if (_autoRefreshQueued)
		{
			_autoRefreshQueued = false;
			refreshInternal();
		}
	}
	
	private void refreshInternal()
	{
		refreshInternalOverride();		
	}

	/**
	 * Hook for subclasses; every refresh path ends here.
	 */
	protected void refreshInternalOverride()
	{	
	}
	
	
	public void flushAutoRefresh()
	{
		doRefreshInternal();
	}
	
	
	/**
	 * Unlike flushAutoRefresh, this refreshes at once whether or not a refresh is queued. It
	 * leaves the pending flag as it is.
	 */
	public void refresh()
	{
		refreshInternal();
	}
	
	
	/**
	 * Sorting and filtering are reported as unsupported, even though sort and filter collections
	 * are returned.
	 */
	public boolean getIsSortingSupported()
	{
		return false;
	}

	public boolean getIsFilteringSupported()
	{
		return false;
	}

	public boolean getNotifyUsingSourceIndexes()
	{
		return true;
	}

	public boolean getIsItemIndexLookupSupported()
	{
		return true;
	}

	public boolean getIsKeyIndexLookupSupported()
	{
		return false;
	}

	public int indexOfItem(Object item)
	{
		// Returns -1 when there is no list. Otherwise it uses List.indexOf, so it matches by
		// equals and finds the first occurrence.
		return this._list == null ? -1 : _list.indexOf(item);
	}

	@SuppressWarnings("rawtypes")
	public int indexOfKey(Object[] key)
	{
		return -1;
	}
}
