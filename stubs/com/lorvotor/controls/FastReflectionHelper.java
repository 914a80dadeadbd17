// Stands for the missing part of the chart library: reads a named property of a data item.
package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class FastReflectionHelper
{
	private String _propertyName;

	public FastReflectionHelper(boolean useTraditionalReflection, String propertyName)
	{
		this._propertyName = propertyName;
	}

	/**
	 * "[key]" reads a map entry; any other name reads a public getter (getName or isName), then a
	 * field of that name. Returns null when the item has no such member.
	 */
	public Object getPropertyValue(Object item)
	{
		String name = this._propertyName;
		if (item == null || name == null || name.length() == 0) return null;
		if (name.startsWith("[") && name.endsWith("]"))
			return item instanceof Map ? ((Map<?, ?>)item).get(name.substring(1, name.length() - 1)) : null;
		String upper = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] { "get", "is" })
		{
			try
			{
				Method m = item.getClass().getMethod(prefix + upper);
				return m.invoke(item);
			}
			catch (Exception e)
			{
			}
		}
		for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(item);
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}
}
