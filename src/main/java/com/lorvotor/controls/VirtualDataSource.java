/*
 * Public data source for virtualized data that forwards items, paging settings and the provider to
 * a VirtualDataSourceImplementation. The constructor gives that implementation an
 * ExternalVirtualDataSourceImpl built around this instance. doResetCache and resolveDataProvider
 * are package-level entry points that route to protected overrides, which subclasses replace to
 * reset caches or supply a provider.
 */
package com.lorvotor.controls;

import android.content.Context;

/**
 Data source for virtualized data, served by a data provider.
 Override resolveDataProviderOverride to supply a data provider.
 */
public class VirtualDataSource extends BaseDataSource
{
	private VirtualDataSourceImplementation _implementation;

	@Override
	VirtualDataSourceImplementation getImplementation()
	{
		return _implementation;
	}

	public VirtualDataSource(Context context)
	{
		// Each public instance gets its own new implementation object.
		this(new VirtualDataSourceImplementation(), context);
	}

	VirtualDataSource(VirtualDataSourceImplementation implementation, Context context)
	{
		super(implementation, context);
		_implementation = implementation;

		// Runs after the field is assigned, so the wrapper passed in is already fully linked to
		// its implementation.
		_implementation.setExternalVirtualDataSource(new ExternalVirtualDataSourceImpl(this));
	}

	/**
     Resets the cache by delegating to resetCacheOverride.
	 */
	void doResetCache()
	{
		resetCacheOverride();
	}

	/**
	 * The default does nothing, so resetting the cache has no effect unless a subclass overrides
	 * this.
	 */
	protected void resetCacheOverride()
	{
	}

	DataSourceVirtualDataProvider resolveDataProvider()
	{
		return resolveDataProviderOverride();
	}

	/**
	 * The default returns null, meaning no provider is supplied by this hook.
	 */
	protected DataSourceVirtualDataProvider resolveDataProviderOverride()
	{
		return null;
	}

	public DataSourceVirtualDataProvider getDataProvider()
	{
		return _implementation.getDataProvider();
	}

	public void setDataProvider(DataSourceVirtualDataProvider value)
	{
		_implementation.setDataProvider(value);
	}

	/**
	 * Read from the implementation, separately from the provider assigned through setDataProvider.
	 */
	public DataSourceVirtualDataProvider getActualDataProvider()
	{
		return _implementation.getActualDataProvider();
	}

	/**
	 * This is the requested size. The size actually used comes from getActualPageSize.
	 */
	public int getPageSizeRequested()
	{
		return _implementation.getPageSizeRequested();
	}

	public void setPageSizeRequested(int value)
	{
		_implementation.setPageSizeRequested(value);
	}

	public int getMaxCachedPages()
	{
		return _implementation.getMaxCachedPages();
	}

	public void setMaxCachedPages(int value)
	{
		_implementation.setMaxCachedPages(value);
	}

	/**
     Get the page size used by the actual provider in use.
	 */

	public int getActualPageSize()
	{
		return _implementation.getActualPageSize();
	}

	@Override
	public boolean isPlaceholderItem(int index)
	{
		// Whether the item at this index is a placeholder is decided by the implementation.
		return _implementation.isPlaceholderItem(index);
	}

	@Override
	public Object getItemAtIndex(int index)
	{
		return _implementation.getItemAtIndex(index);
	}

	@Override
	public Object getItemPropertyAtIndex(int index, String valueName)
	{
		return _implementation.getItemPropertyAtIndex(index, valueName);
	}

	public int getUnrealizedCount()
	{
		return _implementation.getUnrealizedCount();
	}

	@Override
	public int indexOfItem(Object item)
	{
		return _implementation.indexOfItem(item);
	}
}
