// Stands for the missing part of the chart library: orders data rows by a list of properties, each ascending or descending.
package com.lorvotor.controls;

import java.util.Comparator;

public class DataSourcePropertiesComparer implements Comparator<Object>
{
	private String[] _properties;
	private SortDirection[] _directions;
	private DataSourceDataProvider _provider;

	public DataSourcePropertiesComparer(String[] properties, SortDirection[] directions, DataSourceDataProvider provider)
	{
		this._properties = properties;
		this._directions = directions;
		this._provider = provider;
	}

	public int compare(Object x, Object y)
	{
		for (int i = 0; i < this._properties.length; i++)
		{
			int ret = this.compareValues(this._provider.getItemValue(x, this._properties[i]), this._provider.getItemValue(y, this._properties[i]), i);
			if (ret != 0) return ret;
		}
		return 0;
	}

	public int compareToKey(Object item, Object[] key)
	{
		for (int i = 0; i < this._properties.length; i++)
		{
			int ret = this.compareValues(this._provider.getItemValue(item, this._properties[i]), key[i], i);
			if (ret != 0) return ret;
		}
		return 0;
	}

	/**
	 * Nulls come first; values that are not Comparable count as equal.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int compareValues(Object a, Object b, int index)
	{
		int ret;
		if (a == null || b == null) ret = a == null ? (b == null ? 0 : -1) : 1;
		else if (a instanceof Comparable) ret = ((Comparable)a).compareTo(b);
		else ret = 0;
		return this._directions[index] == SortDirection.DESCENDING ? -ret : ret;
	}
}
