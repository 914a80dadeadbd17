// Stands for the missing part of the chart library: helpers over enumerables.
package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class Enumerable
{
	public static <T> T last(TypeInfo type, IEnumerable__1<T> source)
	{
		T ret = null;
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext()) ret = en.getCurrent();
		return ret;
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] toArray(TypeInfo type, IEnumerable__1<T> source)
	{
		List<T> items = new ArrayList<T>();
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext()) items.add(en.getCurrent());
		return items.toArray((T[])Array.newInstance(type.getType(), items.size()));
	}
}
